/*
 * Fills MineWechatActivity's title bar and WeChat id field from a root view. No click listeners
 * are set, so unbind only nulls the two fields, and it throws if called twice.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class MineWechatActivity_ViewBinding implements Unbinder {
  private MineWechatActivity target;

  public MineWechatActivity_ViewBinding(MineWechatActivity target) {
    // Without a given root, the ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MineWechatActivity_ViewBinding(MineWechatActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mEtWechatNum = Utils.findRequiredViewAsType(source, R.id.et_wechat_num, "field 'mEtWechatNum'", EditText.class);
  }

  @Override
  public void unbind() {
    MineWechatActivity target = this.target;
    // A second unbind is refused because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtWechatNum = null;
  }
}
