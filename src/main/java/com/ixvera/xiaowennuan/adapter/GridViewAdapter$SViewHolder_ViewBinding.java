/*
 * Binds the iv_image view from a holder's item view into the GridViewAdapter holder's ivImgGrid
 * field, and clears that field again on unbind.
 */
package com.ixvera.xiaowennuan.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class GridViewAdapter$SViewHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.SViewHolder target;

  public GridViewAdapter$SViewHolder_ViewBinding(GridViewAdapter.SViewHolder target, View source) {
    this.target = target;

    target.ivImgGrid = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImgGrid'", ImageView.class);
  }

  @Override
  public void unbind() {
    GridViewAdapter.SViewHolder target = this.target;
    // A second unbind call throws, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgGrid = null;
  }
}
