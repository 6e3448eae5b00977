/*
 * Binds a MineRoleActivity's views to its fields and sends clicks on four of them to its onClick
 * method, then undoes all of that in unbind. The constructor looks up each view under a source
 * view, assigns it to the activity, and keeps the four clickable views in its own fields so that
 * unbind can detach their listeners. unbind may run only once, because a second call throws.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineRoleActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated call is detected.
     */
    private MineRoleActivity target;

    /**
     * The four clickable views are kept here only so that unbind can remove their listeners.
     */
    private View view7f090292;
    private View view7f090706;
    private View view7f0906fa;
    private View view7f090755;

    public MineRoleActivity_ViewBinding(MineRoleActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineRoleActivity_ViewBinding(final MineRoleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id exists under source, and the description
        // string names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view7f090292 = view;
        // The debouncing listener drops rapid repeat clicks and passes the view to the activity's
        // single onClick handler, which must tell the views apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTite = Utils.findRequiredViewAsType(source, R.id.tv_tite, "field 'mTvTite'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_value, "field 'mTvRightValue' and method 'onClick'");
        target.mTvRightValue = Utils.castView(view, R.id.tv_right_value, "field 'mTvRightValue'", TextView.class);
        view7f090706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
        target.mTlyLayout = Utils.findRequiredViewAsType(source, R.id.tly_layout, "field 'mTlyLayout'", TabLayout.class);
        target.mRvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'mRvView'", RecyclerView.class);
        target.mTvRoleNum = Utils.findRequiredViewAsType(source, R.id.tv_role_num, "field 'mTvRoleNum'", TextView.class);
        target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        // This view and the next one get click handling but are not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
        this.view7f0906fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
        this.view7f090755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineRoleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTite = null;
        target.mTvRightValue = null;
        target.mLl = null;
        target.mTlyLayout = null;
        target.mRvView = null;
        target.mTvRoleNum = null;
        target.srf_layout = null;
        target.llytNoData = null;

        // Clearing the listeners drops the anonymous classes' reference to the target, which would
        // otherwise keep the activity reachable through these views.
        this.view7f090292.setOnClickListener(null);
        this.view7f090292 = null;
        this.view7f090706.setOnClickListener(null);
        this.view7f090706 = null;
        this.view7f0906fa.setOnClickListener(null);
        this.view7f0906fa = null;
        this.view7f090755.setOnClickListener(null);
        this.view7f090755 = null;
    }
}
