/*
 * Looks up the title bar and password widget of ChangePasswordActivity by id and writes them into
 * its fields; unbind sets them to null. The one-argument constructor searches from the window's
 * decor view, so the layout must already be in place.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.PasswordEditText;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source or points to a view of another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.passwordEdt, "field 'mPasswordEdt'", PasswordEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // This guard rejects a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPasswordEdt = null;
  }
}
