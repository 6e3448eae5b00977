/*
 * Connects InlandLocationFragment's annotated view fields to views found by id in a given root,
 * and clears them again on unbind. The constructor uses Utils.findRequiredViewAsType for each id,
 * which requires the view to be present and of the stated class; unbind nulls the same seven
 * fields.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.QuickLocationBar;

public class InlandLocationFragment_ViewBinding implements Unbinder {
  private InlandLocationFragment target;

  public InlandLocationFragment_ViewBinding(InlandLocationFragment target, View source) {
    this.target = target;

    // Each description string names the field so a lookup failure says which binding broke.
    target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", ListView.class);
    target.cityDialog = Utils.findRequiredViewAsType(source, R.id.city_dialog, "field 'cityDialog'", TextView.class);
    target.cityLoactionbar = Utils.findRequiredViewAsType(source, R.id.city_loactionbar, "field 'cityLoactionbar'", QuickLocationBar.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    InlandLocationFragment target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityList = null;
    target.cityDialog = null;
    target.cityLoactionbar = null;
    target.tvLocationName = null;
    target.llytNoData = null;
    target.llLocation = null;
    target.tvNoData = null;
  }
}
