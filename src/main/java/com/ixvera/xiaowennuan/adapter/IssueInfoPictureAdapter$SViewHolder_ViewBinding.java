/*
 * Binds the rounded picture view riv_picture and the delete icon iv_delete_location from an item
 * view into the IssueInfoPictureAdapter holder's fields, and sets both to null on unbind.
 */
package com.ixvera.xiaowennuan.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IssueInfoPictureAdapter$SViewHolder_ViewBinding implements Unbinder {
  private IssueInfoPictureAdapter.SViewHolder target;

  public IssueInfoPictureAdapter$SViewHolder_ViewBinding(IssueInfoPictureAdapter.SViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing from the layout or has another type, and
    // its error message names the field.
    target.rivPicture = Utils.findRequiredViewAsType(source, R.id.riv_picture, "field 'rivPicture'", RoundedImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_delete_location, "field 'ivDel'", ImageView.class);
  }

  @Override
  public void unbind() {
    IssueInfoPictureAdapter.SViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivPicture = null;
    target.ivDel = null;
  }
}
