/*
 * Connects MineFragment's annotated fields and its onClick method to views inside a given root
 * view. The constructor looks up each required view by id and casts it into the matching fragment
 * field. For the eleven clickable ids, it installs a DebouncingOnClickListener that forwards to
 * target.onClick, and it keeps those views in private fields so their listeners can be removed
 * later. unbind clears the fragment fields and listeners and may run only once.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. unbind sets it to null and uses that null
   * to detect a second call.
   */
  private MineFragment target;

  /**
   * Each of these keeps a clickable view so unbind can remove its listener. Views bound only as
   * fields need no such reference.
   */
  private View tvMineSignView;
  private View rlRealNameView;
  private View llMineCharmValueView;
  private View llMineRolesView;
  private View rivMineHeaderView;
  private View rootViewView;
  private View ivMineGoShareView;
  private View tvMineInfoView;
  private View tvMineVipCenterView;
  private View tvMineRoleView;
  private View tvMineAppointmentView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, with the given description naming
    // the field and method. Every id used here must therefore exist in the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_mine_sign, "field 'tvMineSign' and method 'onClick'");
    target.tvMineSign = Utils.castView(view, R.id.tv_mine_sign, "field 'tvMineSign'", TextView.class);
    tvMineSignView = view;
    // The debouncing listener ignores further clicks until the main thread runs a queued reset, so
    // a quick double tap reaches onClick only once and opens a single activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only; clicks on its rows go through the adapter listener set in
    // MineFragment.
    target.rvBottomView = Utils.findRequiredViewAsType(source, R.id.rv_bottom_view, "field 'rvBottomView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_real_name, "field 'rlRealName' and method 'onClick'");
    target.rlRealName = Utils.castView(view, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_charm_value, "field 'll_mine_charm_value' and method 'onClick'");
    target.ll_mine_charm_value = Utils.castView(view, R.id.ll_mine_charm_value, "field 'll_mine_charm_value'", LinearLayout.class);
    llMineCharmValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_roles, "field 'll_mine_roles' and method 'onClick'");
    target.ll_mine_roles = Utils.castView(view, R.id.ll_mine_roles, "field 'll_mine_roles'", LinearLayout.class);
    llMineRolesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_mine_header, "field 'riv_mine_header' and method 'onClick'");
    target.riv_mine_header = Utils.castView(view, R.id.riv_mine_header, "field 'riv_mine_header'", RoundedImageView.class);
    rivMineHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only displayed and never clicked, so they are cast directly into fields and
    // no reference is kept.
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    target.iv_mine_sex = Utils.findRequiredViewAsType(source, R.id.iv_mine_sex, "field 'iv_mine_sex'", ImageView.class);
    target.tv_mine_age = Utils.findRequiredViewAsType(source, R.id.tv_mine_age, "field 'tv_mine_age'", TextView.class);
    target.tv_mine_charm_value = Utils.findRequiredViewAsType(source, R.id.tv_mine_charm_value, "field 'tv_mine_charm_value'", TextView.class);
    target.tv_mine_roles_value = Utils.findRequiredViewAsType(source, R.id.tv_mine_roles_value, "field 'tv_mine_roles_value'", TextView.class);
    target.tv_cer_status = Utils.findRequiredViewAsType(source, R.id.tv_cer_status, "field 'tv_cer_status'", TextView.class);
    target.llSexAge = Utils.findRequiredViewAsType(source, R.id.ll_sex_age, "field 'llSexAge'", LinearLayout.class);
    // rootview has no field in the fragment. Only its click is bound, which is why the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.rootview, "method 'onClick'");
    rootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with rootview, the share, info, VIP, role and appointment views only forward clicks and
    // have no fragment field.
    view = Utils.findRequiredView(source, R.id.iv_mine_go_share, "method 'onClick'");
    ivMineGoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_info, "method 'onClick'");
    tvMineInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vip_center, "method 'onClick'");
    tvMineVipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_role, "method 'onClick'");
    tvMineRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_appointment, "method 'onClick'");
    tvMineAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the fragment.
    MineFragment target = this.target;
    // A second unbind finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be garbage collected while the fragment object itself
    // stays alive.
    target.tvMineSign = null;
    target.rvBottomView = null;
    target.rlRealName = null;
    target.ll_mine_charm_value = null;
    target.ll_mine_roles = null;
    target.riv_mine_header = null;
    target.tv_mine_name = null;
    target.iv_mine_sex = null;
    target.tv_mine_age = null;
    target.tv_mine_charm_value = null;
    target.tv_mine_roles_value = null;
    target.tv_cer_status = null;
    target.llSexAge = null;

    // Removing the listeners stops the views from holding listeners that reference the fragment.
    tvMineSignView.setOnClickListener(null);
    tvMineSignView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;
    llMineCharmValueView.setOnClickListener(null);
    llMineCharmValueView = null;
    llMineRolesView.setOnClickListener(null);
    llMineRolesView = null;
    rivMineHeaderView.setOnClickListener(null);
    rivMineHeaderView = null;
    rootViewView.setOnClickListener(null);
    rootViewView = null;
    ivMineGoShareView.setOnClickListener(null);
    ivMineGoShareView = null;
    tvMineInfoView.setOnClickListener(null);
    tvMineInfoView = null;
    tvMineVipCenterView.setOnClickListener(null);
    tvMineVipCenterView = null;
    tvMineRoleView.setOnClickListener(null);
    tvMineRoleView = null;
    tvMineAppointmentView.setOnClickListener(null);
    tvMineAppointmentView = null;
  }
}
