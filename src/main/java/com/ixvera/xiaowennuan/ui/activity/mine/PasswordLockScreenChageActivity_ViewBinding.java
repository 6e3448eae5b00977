/*
 * Binds the password lock change screen's title bar, labels, two password inputs and save row to
 * fields on its activity, and passes clicks on the save row to the activity's onViewClicked
 * handler. Binding happens in the constructor and unbind undoes it. Unbind may run only once: a
 * second call finds target already null and throws.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class PasswordLockScreenChageActivity_ViewBinding implements Unbinder {
  private PasswordLockScreenChageActivity target;

  private View view7f090332;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs or the required lookups fail.
   */
  public PasswordLockScreenChageActivity_ViewBinding(PasswordLockScreenChageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLockScreenChageActivity_ViewBinding(final PasswordLockScreenChageActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mTvPass'", TextView.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.mTvNewPass = Utils.findRequiredViewAsType(source, R.id.tv_new_pass, "field 'mTvNewPass'", TextView.class);
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'mEtNewPass'", EditText.class);
    // The save row is both the llSave field and the click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'llSave' and method 'onViewClicked'");
    target.llSave = Utils.castView(view, R.id.ll_save, "field 'llSave'", RelativeLayout.class);
    // The view is kept here so unbind can still detach its listener after the target's llSave
    // field has been cleared.
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLockScreenChageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvPass = null;
    target.mEtPass = null;
    target.mTvNewPass = null;
    target.mEtNewPass = null;
    target.llSave = null;

    // The listener is removed before the reference is dropped, so the view holds no callback into
    // a finished activity.
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
  }
}
