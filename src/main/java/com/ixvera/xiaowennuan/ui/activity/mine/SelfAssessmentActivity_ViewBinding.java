/*
 * Binds SelfAssessmentActivity's title bar, editor and counter. Clicks on the editor are routed to
 * the activity's onClick through a debouncing listener. The editor view is also kept in its own
 * field, so unbind can remove that listener after clearing the activity's fields.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class SelfAssessmentActivity_ViewBinding implements Unbinder {
  private SelfAssessmentActivity target;

  private View etSelfAssessmentView;

  public SelfAssessmentActivity_ViewBinding(SelfAssessmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelfAssessmentActivity_ViewBinding(final SelfAssessmentActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    // The view is looked up once and cast separately, so the same instance receives both the field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.et_self_assessment, "field 'mEtSelfAssessment' and method 'onClick'");
    target.mEtSelfAssessment = Utils.castView(view, R.id.et_self_assessment, "field 'mEtSelfAssessment'", EditText.class);
    etSelfAssessmentView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession before passing one on
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfAssessmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtSelfAssessment = null;
    target.tvNumber = null;

    // Removing the listener stops later clicks from reaching an activity whose bound fields are
    // now null.
    etSelfAssessmentView.setOnClickListener(null);
    etSelfAssessmentView = null;
  }
}
