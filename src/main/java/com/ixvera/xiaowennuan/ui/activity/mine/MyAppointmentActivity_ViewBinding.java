/*
 * Fills MyAppointmentActivity's six view fields from a root view: the title bar, the tab layout,
 * the appointment list, its refresh layout, and the no-data text and container. No listeners are
 * set here, so unbind only nulls these fields, and a second unbind throws.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
  private MyAppointmentActivity target;

  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
    // With no root given, the ids are searched under the window's decor view, so all six must be
    // in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mTlyLayout = Utils.findRequiredViewAsType(source, R.id.tly_layout, "field 'mTlyLayout'", TabLayout.class);
    target.mRvMyAppointment = Utils.findRequiredViewAsType(source, R.id.rv_my_appointment, "field 'mRvMyAppointment'", RecyclerView.class);
    // Each lookup throws through Utils if the id is missing or the view has a different type.
    target.srfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srfLayout'", SmartRefreshLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAppointmentActivity target = this.target;
    // Nulling target first makes any further unbind call fail here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTlyLayout = null;
    target.mRvMyAppointment = null;
    target.srfLayout = null;
    target.tvNoData = null;
    target.llytNoData = null;
  }
}
