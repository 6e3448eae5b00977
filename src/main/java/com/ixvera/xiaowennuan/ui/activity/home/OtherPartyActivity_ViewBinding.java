/*
 * Looks up each of OtherPartyActivity's view fields by id in a source view tree, stores the view
 * in that field, and nulls the same fields in unbind. The single-argument constructor searches the
 * activity's window decor view, so it needs the content view to be set already. Every lookup is
 * required: a missing id or a view of the wrong class throws with the field name in the message,
 * and the fields assigned before it stay set. unbind sets target to null first, so a second call
 * throws instead of clearing twice.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class OtherPartyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value marks the binding as already
   * cleared.
   */
  private OtherPartyActivity target;

  public OtherPartyActivity_ViewBinding(OtherPartyActivity target) {
    // Searching from the decor view covers the whole window, including the content layout the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  public OtherPartyActivity_ViewBinding(OtherPartyActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message, so it must match the field for
    // an error to point at the right view.
    target.ivMineInfo = Utils.findRequiredViewAsType(source, R.id.iv_mine_info, "field 'ivMineInfo'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivMineSex = Utils.findRequiredViewAsType(source, R.id.iv_mine_sex, "field 'ivMineSex'", ImageView.class);
    target.tvMineAge = Utils.findRequiredViewAsType(source, R.id.tv_mine_age, "field 'tvMineAge'", TextView.class);
    target.ivMineCharmValue = Utils.findRequiredViewAsType(source, R.id.iv_mine_charm_value, "field 'ivMineCharmValue'", ImageView.class);
    target.tvMineCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_mine_charm_value, "field 'tvMineCharmValue'", TextView.class);
    target.llMineCharmValue = Utils.findRequiredViewAsType(source, R.id.ll_mine_charm_value, "field 'llMineCharmValue'", LinearLayout.class);
    target.ivMineRoles = Utils.findRequiredViewAsType(source, R.id.iv_mine_roles, "field 'ivMineRoles'", ImageView.class);
    target.tvMineRolesValue = Utils.findRequiredViewAsType(source, R.id.tv_mine_roles_value, "field 'tvMineRolesValue'", TextView.class);
    target.llMineRoles = Utils.findRequiredViewAsType(source, R.id.ll_mine_roles, "field 'llMineRoles'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvMineNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tvMineNickname'", TextView.class);
    target.tvMineOnline = Utils.findRequiredViewAsType(source, R.id.tv_mine_online, "field 'tvMineOnline'", TextView.class);
    // The custom and Material classes are checked the same way as platform widgets; a plain
    // ViewPager at viePager would fail the NoScrollViewPager check.
    target.tblyLayout = Utils.findRequiredViewAsType(source, R.id.tbly_layout, "field 'tblyLayout'", TabLayout.class);
    target.viePager = Utils.findRequiredViewAsType(source, R.id.viePager, "field 'viePager'", NoScrollViewPager.class);
    target.llSs = Utils.findRequiredViewAsType(source, R.id.ll_ss, "field 'llSs'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvRealNameStatus = Utils.findRequiredViewAsType(source, R.id.tv_real_name_status, "field 'tvRealNameStatus'", TextView.class);
    target.ivMineOnline = Utils.findRequiredViewAsType(source, R.id.iv_mine_online, "field 'ivMineOnline'", ImageView.class);
    target.llSexBg = Utils.findRequiredViewAsType(source, R.id.ll_sex_bg, "field 'llSexBg'", LinearLayout.class);
    target.ivRightClike = Utils.findRequiredViewAsType(source, R.id.iv_right_clike, "field 'ivRightClike'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlLikeStatus = Utils.findRequiredViewAsType(source, R.id.rl_like_status, "field 'rlLikeStatus'", RelativeLayout.class);
    target.rlSendRoles = Utils.findRequiredViewAsType(source, R.id.rl_send_roles, "field 'rlSendRoles'", RelativeLayout.class);
    target.ivLikeStatus = Utils.findRequiredViewAsType(source, R.id.iv_like_status, "field 'ivLikeStatus'", ImageView.class);
    target.tvLikeStatus = Utils.findRequiredViewAsType(source, R.id.tv_like_status, "field 'tvLikeStatus'", TextView.class);
    // viewHight is fetched with findRequiredView and no class check, so any View type is accepted;
    // only its presence is required.
    target.viewHight = Utils.findRequiredView(source, R.id.view_hight, "field 'viewHight'");
    target.tvCloseInfo = Utils.findRequiredViewAsType(source, R.id.tv_close_info, "field 'tvCloseInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method clear this.target before touching the fields, so
    // the binding counts as cleared while the references are dropped.
    OtherPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views so they can be collected
    // once the window is gone; the order of these lines has no meaning.
    target.ivMineInfo = null;
    target.ivBg = null;
    target.ivMineSex = null;
    target.tvMineAge = null;
    target.ivMineCharmValue = null;
    target.tvMineCharmValue = null;
    target.llMineCharmValue = null;
    target.ivMineRoles = null;
    target.tvMineRolesValue = null;
    target.llMineRoles = null;
    target.ll = null;
    target.tvMineNickname = null;
    target.tvMineOnline = null;
    target.tblyLayout = null;
    target.viePager = null;
    target.llSs = null;
    target.ivBack = null;
    target.tvRealNameStatus = null;
    target.ivMineOnline = null;
    target.llSexBg = null;
    target.ivRightClike = null;
    target.rlTitle = null;
    target.rlLikeStatus = null;
    target.rlSendRoles = null;
    target.ivLikeStatus = null;
    target.tvLikeStatus = null;
    target.viewHight = null;
    target.tvCloseInfo = null;
  }
}
