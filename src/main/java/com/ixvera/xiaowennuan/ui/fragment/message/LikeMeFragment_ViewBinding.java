/*
 * Assigns LikeMeFragment's three view fields by looking up their ids in the given root view,
 * failing if any view is missing or has the wrong type, and clears the fields again on unbind.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeMeFragment_ViewBinding implements Unbinder {
  private LikeMeFragment target;

  public LikeMeFragment_ViewBinding(LikeMeFragment target, View source) {
    this.target = target;

    target.idRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'idRecycler'", RecyclerView.class);
    target.smlLayout = Utils.findRequiredViewAsType(source, R.id.sml_layout, "field 'smlLayout'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikeMeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.idRecycler = null;
    target.smlLayout = null;
    target.llytNoData = null;
  }
}
