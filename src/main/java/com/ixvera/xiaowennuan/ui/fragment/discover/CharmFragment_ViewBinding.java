/*
 * Binds a CharmFragment to the views of its layout through ButterKnife. The constructor looks up
 * each required view by id in source, casts it to the expected class and stores it in the
 * fragment's field. It also routes two clickable layouts to the fragment's onViewClicked. unbind
 * reverses this by nulling the fragment's view fields and detaching those listeners, and it works
 * only once per binding.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CharmFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, which is how a second unbind call
     * is detected and rejected.
     */
    private CharmFragment target;

    /**
     * Kept so unbind can detach the listener it set on this view even after the fragment's own
     * field has been nulled.
     */
    private View view7f09037a;
    private View view7f0903ad;

    public CharmFragment_ViewBinding(final CharmFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws rather than returning null when the id is missing from source,
        // and the description string names the field and method so that error says what was being
        // bound.
        view = Utils.findRequiredView(source, R.id.ll_charm_value, "field 'llCharmValue' and method 'onViewClicked'");
        target.llCharmValue = Utils.castView(view, R.id.ll_charm_value, "field 'llCharmValue'", LinearLayout.class);
        view7f09037a = view;
        // The debouncing listener ignores repeat clicks while one is being handled, then passes
        // the clicked view on, so onViewClicked must tell the two layouts apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fragment's llDistance field receives the ll_whether_online layout, so fragment code
        // using llDistance acts on that view.
        view = Utils.findRequiredView(source, R.id.ll_whether_online, "field 'llDistance' and method 'onViewClicked'");
        target.llDistance = Utils.castView(view, R.id.ll_whether_online, "field 'llDistance'", LinearLayout.class);
        view7f0903ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get fields only, with no listener; each is cast to the stated class, and a
        // view of another type throws here.
        target.rlCharm = Utils.findRequiredViewAsType(source, R.id.rl_charm, "field 'rlCharm'", RecyclerView.class);
        target.srlCharm = Utils.findRequiredViewAsType(source, R.id.srl_charm, "field 'srlCharm'", SmartRefreshLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    }

    @Override
    public void unbind() {
        CharmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llCharmValue = null;
        target.llDistance = null;
        target.rlCharm = null;
        target.srlCharm = null;
        target.ivBg = null;
        target.tvSex = null;
        target.tvAddress = null;
        target.llytNoData = null;
        target.ivSex = null;
        target.ivAddress = null;

        // The anonymous listeners capture the fragment, so clearing them stops these views from
        // keeping a released fragment reachable.
        view7f09037a.setOnClickListener(null);
        view7f09037a = null;
        view7f0903ad.setOnClickListener(null);
        view7f0903ad = null;
    }
}
