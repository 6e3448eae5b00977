/*
 * Fills MineStateSettingActivity's seven view fields from a root view and routes taps on the two
 * rows to the activity's onClick through debouncing listeners. The row views are also kept here,
 * so unbind can detach their listeners after nulling the activity's fields. unbind works once and
 * throws if called again.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class MineStateSettingActivity_ViewBinding implements Unbinder {
  private MineStateSettingActivity target;

  /**
   * Held apart from target.mRlOnlie so the listener can be removed after that field is nulled.
   */
  private View rlOnlieView;
  private View rlYinshenView;

  public MineStateSettingActivity_ViewBinding(MineStateSettingActivity target) {
    // Without a given root, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MineStateSettingActivity_ViewBinding(final MineStateSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mIvOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'mIvOnline'", ImageView.class);
    // One lookup fills the field and gets the listener; the description names both users of the
    // view.
    view = Utils.findRequiredView(source, R.id.rl_onlie, "field 'mRlOnlie' and method 'onClick'");
    target.mRlOnlie = Utils.castView(view, R.id.rl_onlie, "field 'mRlOnlie'", RelativeLayout.class);
    rlOnlieView = view;
    // Both rows share one onClick; the activity picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvYinshen = Utils.findRequiredViewAsType(source, R.id.iv_yinshen, "field 'mIvYinshen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_yinshen, "field 'mRlYinshen' and method 'onClick'");
    target.mRlYinshen = Utils.castView(view, R.id.rl_yinshen, "field 'mRlYinshen'", RelativeLayout.class);
    rlYinshenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.mTvCloaking = Utils.findRequiredViewAsType(source, R.id.tv_cloaking, "field 'mTvCloaking'", TextView.class);
  }

  @Override
  public void unbind() {
    MineStateSettingActivity target = this.target;
    // Refuses a second unbind rather than failing on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvOnline = null;
    target.mRlOnlie = null;
    target.mIvYinshen = null;
    target.mRlYinshen = null;
    target.mTvOnline = null;
    target.mTvCloaking = null;

    // Removing the listeners keeps taps from reaching the activity once its fields are null.
    rlOnlieView.setOnClickListener(null);
    rlOnlieView = null;
    rlYinshenView.setOnClickListener(null);
    rlYinshenView = null;
  }
}
