/*
 * Connects an SViewHolder's fields to the views of one inflated event row and clears them again.
 * The constructor looks up each id in the source view with ButterKnife's findRequiredViewAsType,
 * which throws if a required view is absent or is not of the requested class, and puts the quoted
 * field name in that error message. unbind works only once: it drops its own target reference
 * first, so a second call throws IllegalStateException.
 */
package com.ixvera.xiaowennuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.commoncore.widget.CircleImageView;
import com.ixvera.xiaowennuan.R;

public class EventSolicitAdapter$SViewHolder_ViewBinding implements Unbinder {
  private EventSolicitAdapter.SViewHolder target;

  public EventSolicitAdapter$SViewHolder_ViewBinding(EventSolicitAdapter.SViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadCharm = Utils.findRequiredViewAsType(source, R.id.iv_head_charm, "field 'ivHeadCharm'", CircleImageView.class);
    target.tvNameCharm = Utils.findRequiredViewAsType(source, R.id.tv_name_charm, "field 'tvNameCharm'", TextView.class);
    // tvAutonym is requested as an ImageView, matching its declared type on the holder, so the
    // view with this id in the row layout must be an ImageView or a subclass of it.
    target.tvAutonym = Utils.findRequiredViewAsType(source, R.id.tv_autonym, "field 'tvAutonym'", ImageView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.tvAgeSex = Utils.findRequiredViewAsType(source, R.id.tv_age_sex, "field 'tvAgeSex'", TextView.class);
    target.tvCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_charm_value, "field 'tvCharmValue'", TextView.class);
    target.tvValueofroses = Utils.findRequiredViewAsType(source, R.id.tv_valueofroses, "field 'tvValueofroses'", TextView.class);
    target.tvMatter = Utils.findRequiredViewAsType(source, R.id.tv_matter, "field 'tvMatter'", TextView.class);
    target.tvTimeLocal = Utils.findRequiredViewAsType(source, R.id.tv_time_local, "field 'tvTimeLocal'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPayLocal = Utils.findRequiredViewAsType(source, R.id.tv_pay_local, "field 'tvPayLocal'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RecyclerView.class);
    target.tvLikeCharm = Utils.findRequiredViewAsType(source, R.id.tv_like_charm, "field 'tvLikeCharm'", TextView.class);
    target.tvSendFlowersCharm = Utils.findRequiredViewAsType(source, R.id.tv_send_flowers_charm, "field 'tvSendFlowersCharm'", TextView.class);
  }

  @Override
  public void unbind() {
    EventSolicitAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind stops at the null check
    // above instead of clearing the holder's fields a second time.
    this.target = null;

    target.ivHeadCharm = null;
    target.tvNameCharm = null;
    target.tvAutonym = null;
    target.ivOption = null;
    target.tvAgeSex = null;
    target.tvCharmValue = null;
    target.tvValueofroses = null;
    target.tvMatter = null;
    target.tvTimeLocal = null;
    target.tvLocation = null;
    target.tvPayLocal = null;
    target.tvCondition = null;
    target.rlImg = null;
    target.tvLikeCharm = null;
    target.tvSendFlowersCharm = null;
  }
}
