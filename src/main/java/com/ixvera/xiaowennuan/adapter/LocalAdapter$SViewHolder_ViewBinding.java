/*
 * Connects each view field of LocalAdapter.SViewHolder to its view in a row layout, and later
 * releases those references. The constructor looks up every field's view by id in the row view and
 * casts it to the field's type. unbind drops the holder reference and nulls every field, and it
 * may run only once per binding.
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

public class LocalAdapter$SViewHolder_ViewBinding implements Unbinder {
  private LocalAdapter.SViewHolder target;

  /**
   * findRequiredViewAsType fails if an id is absent or holds a view of a different type, and the
   * quoted field name goes into the error message. The row view must therefore contain all 14 ids,
   * with matching types.
   */
  public LocalAdapter$SViewHolder_ViewBinding(LocalAdapter.SViewHolder target, View source) {
    this.target = target;

    target.ivHeadCharm = Utils.findRequiredViewAsType(source, R.id.iv_head_charm, "field 'ivHeadCharm'", CircleImageView.class);
    target.tvNameCharm = Utils.findRequiredViewAsType(source, R.id.tv_name_charm, "field 'tvNameCharm'", TextView.class);
    // The field type is ImageView, so this id must be an ImageView in the row layout.
    target.tvAutonym = Utils.findRequiredViewAsType(source, R.id.tv_autonym, "field 'tvAutonym'", ImageView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.tvAgeSex = Utils.findRequiredViewAsType(source, R.id.tv_age_sex, "field 'tvAgeSex'", TextView.class);
    target.tvCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_charm_value, "field 'tvCharmValue'", TextView.class);
    target.tvValueofroses = Utils.findRequiredViewAsType(source, R.id.tv_valueofroses, "field 'tvValueofroses'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This id must be a RecyclerView, because the holder installs a grid adapter on it.
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLikeCharm = Utils.findRequiredViewAsType(source, R.id.tv_like_charm, "field 'tvLikeCharm'", TextView.class);
    target.tvSendFlowersCharm = Utils.findRequiredViewAsType(source, R.id.tv_send_flowers_charm, "field 'tvSendFlowersCharm'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the field can be cleared before the views are released. A second
    // call finds null and throws.
    LocalAdapter.SViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what makes any later unbind call throw instead of nulling
    // fields twice.
    this.target = null;

    target.ivHeadCharm = null;
    target.tvNameCharm = null;
    target.tvAutonym = null;
    target.ivOption = null;
    target.tvAgeSex = null;
    target.tvCharmValue = null;
    target.tvValueofroses = null;
    target.tvTitle = null;
    target.rlImg = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvLikeCharm = null;
    target.tvSendFlowersCharm = null;
    target.tvDistance = null;
  }
}
