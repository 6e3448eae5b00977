/*
 * Connects BindingTypeActivity's annotated fields and click handlers to views found under a given
 * root. The constructor looks up each required view by id, casts it into the activity's field, and
 * installs a debouncing listener. That listener forwards the image click to onClick and the submit
 * click to onViewClicked. The two view fields keep the clickable views so unbind can remove their
 * listeners after the activity fields are nulled.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class BindingTypeActivity_ViewBinding implements Unbinder {
    private BindingTypeActivity target;

    private View viewIvAddPic;
    private View viewTvSubmit;

    public BindingTypeActivity_ViewBinding(BindingTypeActivity target) {
        // The one-argument form searches the window's decor view, so the content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public BindingTypeActivity_ViewBinding(final BindingTypeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // The error text names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'mIvAddPic' and method 'onClick'");
        target.mIvAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'mIvAddPic'", ImageView.class);
        viewIvAddPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BindingTypeActivity target = this.target;
        // unbind may run only once; a second call throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtName = null;
        target.mIvAddPic = null;
        target.tvSubmit = null;

        // Listeners are removed through the saved views because the activity's fields were already
        // nulled above.
        viewIvAddPic.setOnClickListener(null);
        viewIvAddPic = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
