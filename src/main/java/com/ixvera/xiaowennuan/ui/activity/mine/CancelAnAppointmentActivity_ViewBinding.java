/*
 * Fills CancelAnAppointmentActivity's title bar and text field from a root view and forwards
 * clicks on the text field to the activity's onClick through a debouncing listener. The text field
 * is also kept in its own field so unbind can detach that listener after clearing the activity's
 * references.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class CancelAnAppointmentActivity_ViewBinding implements Unbinder {
    private CancelAnAppointmentActivity target;

    private View viewEtSelfAssessment;

    public CancelAnAppointmentActivity_ViewBinding(CancelAnAppointmentActivity target) {
        // Uses the window decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CancelAnAppointmentActivity_ViewBinding(final CancelAnAppointmentActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
        view = Utils.findRequiredView(source, R.id.et_self_assessment, "field 'mEtSelfAssessment' and method 'onClick'");
        target.mEtSelfAssessment = Utils.castView(view, R.id.et_self_assessment, "field 'mEtSelfAssessment'", EditText.class);
        viewEtSelfAssessment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CancelAnAppointmentActivity target = this.target;
        // A second unbind throws since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtSelfAssessment = null;

        // Detached through the saved view because the activity field was nulled just above.
        viewEtSelfAssessment.setOnClickListener(null);
        viewEtSelfAssessment = null;
    }
}
