/*
 * Looks up the fragment's video grid and no-data views by id in the inflated layout and assigns
 * them to its fields. findRequiredViewAsType throws if an id is missing or the view has the wrong
 * type. unbind nulls both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class UserInfoVideoFragment_ViewBinding implements Unbinder {
  private UserInfoVideoFragment target;

  public UserInfoVideoFragment_ViewBinding(UserInfoVideoFragment target, View source) {
    this.target = target;

    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.video_recycler, "field 'videoRecycler'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoRecycler = null;
    target.llytNoData = null;
  }
}
