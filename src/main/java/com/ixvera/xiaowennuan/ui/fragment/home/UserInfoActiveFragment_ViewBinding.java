/*
 * Connects UserInfoActiveFragment's activity list and no-data layout to views found by id in a
 * given root, and sets them back to null on unbind. unbind nulls its target first, so calling it a
 * second time throws IllegalStateException.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class UserInfoActiveFragment_ViewBinding implements Unbinder {
  private UserInfoActiveFragment target;

  public UserInfoActiveFragment_ViewBinding(UserInfoActiveFragment target, View source) {
    this.target = target;

    target.activeRecycler = Utils.findRequiredViewAsType(source, R.id.active_recycler, "field 'activeRecycler'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoActiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeRecycler = null;
    target.llytNoData = null;
  }
}
