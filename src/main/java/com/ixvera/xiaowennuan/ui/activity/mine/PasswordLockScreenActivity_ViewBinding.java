/*
 * Binds PasswordLockScreenActivity's title bar, switch icon, password label and field, password
 * row and change-password label into its fields. Clicks on the change label go to the activity's
 * onClick. The switch's own click listener is set in the activity's initData, not here. unbind
 * nulls the fields and detaches the one listener this class added.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class PasswordLockScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes a later unbind throw.
   */
  private PasswordLockScreenActivity target;

  /**
   * Kept separately because unbind nulls target.tvChangePass before it removes the listener.
   */
  private View tvChangePassView;

  public PasswordLockScreenActivity_ViewBinding(PasswordLockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordLockScreenActivity_ViewBinding(final PasswordLockScreenActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mTvPass'", TextView.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    target.rlPass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rlPass'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_change_pass, "field 'tvChangePass' and method 'onClick'");
    target.tvChangePass = Utils.castView(view, R.id.tv_change_pass, "field 'tvChangePass'", TextView.class);
    tvChangePassView = view;
    // Debounced, so a fast double tap does not open the change screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordLockScreenActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails fast instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvSwitch = null;
    target.mTvPass = null;
    target.mEtPass = null;
    target.rlPass = null;
    target.tvChangePass = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    tvChangePassView.setOnClickListener(null);
    tvChangePassView = null;
  }
}
