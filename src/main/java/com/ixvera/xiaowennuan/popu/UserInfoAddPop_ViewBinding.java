/*
 * Connects a UserInfoAddPop to its inflated menu layout. The constructor finds each of the five
 * menu items by id and stores it in its field. unbind() clears those fields. A lookup fails if the
 * id is absent or the view is not a TextView.
 */
package com.ixvera.xiaowennuan.popu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class UserInfoAddPop_ViewBinding implements Unbinder {
  private UserInfoAddPop target;

  /**
   * initMenuPop() calls this on every run, so each new layout replaces the fields.
   */
  public UserInfoAddPop_ViewBinding(UserInfoAddPop target, View source) {
    this.target = target;

    target.tvSendChatGroud = Utils.findRequiredViewAsType(source, R.id.tv_send_chat_groud, "field 'tvSendChatGroud'", TextView.class);
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    target.tvAddBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_add_blacklist, "field 'tvAddBlacklist'", TextView.class);
    target.tvAddToshu = Utils.findRequiredViewAsType(source, R.id.tv_add_toshu, "field 'tvAddToshu'", TextView.class);
    target.tvAddYinshen = Utils.findRequiredViewAsType(source, R.id.tv_add_yinshen, "field 'tvAddYinshen'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoAddPop target = this.target;
    // A second unbind() call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendChatGroud = null;
    target.tvAddFriend = null;
    target.tvAddBlacklist = null;
    target.tvAddToshu = null;
    target.tvAddYinshen = null;
  }
}
