/*
 * Binds the three RecyclerView columns of a ForeignLocationFragment from its inflated layout by
 * id, failing if any is missing or of another type, and nulls them on unbind.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class ForeignLocationFragment_ViewBinding implements Unbinder {
  private ForeignLocationFragment target;

  public ForeignLocationFragment_ViewBinding(ForeignLocationFragment target, View source) {
    this.target = target;

    target.rvOneLevel = Utils.findRequiredViewAsType(source, R.id.rv_one_level, "field 'rvOneLevel'", RecyclerView.class);
    target.rvTwoLevel = Utils.findRequiredViewAsType(source, R.id.rv_two_level, "field 'rvTwoLevel'", RecyclerView.class);
    target.rvThreeLevel = Utils.findRequiredViewAsType(source, R.id.rv_three_level, "field 'rvThreeLevel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ForeignLocationFragment target = this.target;
    // unbind may run only once; a second call throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOneLevel = null;
    target.rvTwoLevel = null;
    target.rvThreeLevel = null;
  }
}
