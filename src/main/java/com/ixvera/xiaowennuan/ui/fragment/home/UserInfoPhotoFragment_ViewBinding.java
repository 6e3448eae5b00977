/*
 * Looks up the fragment's grid and no-data views by id in the inflated layout and assigns them to
 * its fields. findRequiredViewAsType throws if an id is missing or the view has the wrong type.
 * unbind nulls both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class UserInfoPhotoFragment_ViewBinding implements Unbinder {
  private UserInfoPhotoFragment target;

  public UserInfoPhotoFragment_ViewBinding(UserInfoPhotoFragment target, View source) {
    this.target = target;

    target.photoRecycler = Utils.findRequiredViewAsType(source, R.id.photo_recycler, "field 'photoRecycler'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoRecycler = null;
    target.llytNoData = null;
  }
}
