/*
 * Binds three views of ChangePassconfirmActivity into its fields and clears them again in unbind.
 * The one-argument constructor searches from the activity window's decor view, so the layout must
 * already be set when it runs, or the required lookups throw.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.PasswordEditText;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class ChangePassconfirmActivity_ViewBinding implements Unbinder {
  private ChangePassconfirmActivity target;

  @UiThread
  public ChangePassconfirmActivity_ViewBinding(ChangePassconfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassconfirmActivity_ViewBinding(ChangePassconfirmActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given class.
    // The quoted string names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'passwordEdt'", PasswordEditText.class);
    target.tvSettingPass = Utils.findRequiredViewAsType(source, R.id.tv_setting_pass, "field 'tvSettingPass'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassconfirmActivity target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.passwordEdt = null;
    target.tvSettingPass = null;
  }
}
