/*
 * Supplies the view-binding step for CharmAdapter.SViewHolder: the constructor looks up each
 * annotated widget in the inflated row and assigns it to the holder's fields, and unbind releases
 * them. The holder constructor triggers this through ButterKnife.bind, so a binding lives as long
 * as its holder.
 */
package com.ixvera.xiaowennuan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.CircleImageView;
import com.ixvera.xiaowennuan.R;

public class CharmAdapter$SViewHolder_ViewBinding implements Unbinder {
  private CharmAdapter.SViewHolder target;

  /**
   * Each lookup uses the holder's view ID and expected class; ButterKnife's required lookup throws
   * if the ID is absent from the row layout or the view has a different type. The quoted name only
   * appears in that error message.
   */
  public CharmAdapter$SViewHolder_ViewBinding(CharmAdapter.SViewHolder target, View source) {
    this.target = target;

    target.ivRanking = Utils.findRequiredViewAsType(source, R.id.iv_ranking, "field 'ivRanking'", ImageView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.ivHeadCharm = Utils.findRequiredViewAsType(source, R.id.iv_head_charm, "field 'ivHeadCharm'", CircleImageView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvNameCharm = Utils.findRequiredViewAsType(source, R.id.tv_name_charm, "field 'tvNameCharm'", TextView.class);
    target.tvAutonym = Utils.findRequiredViewAsType(source, R.id.tv_autonym, "field 'tvAutonym'", ImageView.class);
    target.tvIsonlineCharm = Utils.findRequiredViewAsType(source, R.id.tv_isonline_charm, "field 'tvIsonlineCharm'", TextView.class);
    target.tvAgeSex = Utils.findRequiredViewAsType(source, R.id.tv_age_sex, "field 'tvAgeSex'", TextView.class);
    target.tvCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_charm_value, "field 'tvCharmValue'", TextView.class);
    target.tvValueofroses = Utils.findRequiredViewAsType(source, R.id.tv_valueofroses, "field 'tvValueofroses'", TextView.class);
    target.tvLikeCharm = Utils.findRequiredViewAsType(source, R.id.tv_like_charm, "field 'tvLikeCharm'", TextView.class);
    target.tvSendFlowersCharm = Utils.findRequiredViewAsType(source, R.id.tv_send_flowers_charm, "field 'tvSendFlowersCharm'", TextView.class);
  }

  @Override
  public void unbind() {
    CharmAdapter.SViewHolder target = this.target;
    // A cleared target marks this binding as spent, so a second unbind call fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even if clearing is interrupted
    // the binding counts as released.
    this.target = null;

    // Nulling every field lets the row's views be collected even while the holder object is still
    // referenced.
    target.ivRanking = null;
    target.tvRanking = null;
    target.ivHeadCharm = null;
    target.ivCrown = null;
    target.tvNameCharm = null;
    target.tvAutonym = null;
    target.tvIsonlineCharm = null;
    target.tvAgeSex = null;
    target.tvCharmValue = null;
    target.tvValueofroses = null;
    target.tvLikeCharm = null;
    target.tvSendFlowersCharm = null;
  }
}
