/*
 * Binds FeedBackAdapter.MyViewHolder's single text field to the view with id tv_feedback in a row,
 * throwing if it is missing or not a TextView. unbind clears the field and may run only once; a
 * second call throws IllegalStateException.
 */
package com.ixvera.xiaowennuan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class FeedBackAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.MyViewHolder target;

  public FeedBackAdapter$MyViewHolder_ViewBinding(FeedBackAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedBackAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feedback = null;
  }
}
