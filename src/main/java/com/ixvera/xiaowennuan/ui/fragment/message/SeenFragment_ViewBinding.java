/*
 * Wires a SeenFragment's three views from its root view into its fields when constructed, and
 * nulls those fields again in unbind(). Each instance serves one bind/unbind cycle.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeenFragment_ViewBinding implements Unbinder {
  private SeenFragment target;

  public SeenFragment_ViewBinding(SeenFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted field name goes into that error message.
    target.idRecycler = Utils.findRequiredViewAsType(source, R.id.id_recycler, "field 'idRecycler'", RecyclerView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.smlLayout = Utils.findRequiredViewAsType(source, R.id.sml_layout, "field 'smlLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SeenFragment target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idRecycler = null;
    target.llytNoData = null;
    target.smlLayout = null;
  }
}
