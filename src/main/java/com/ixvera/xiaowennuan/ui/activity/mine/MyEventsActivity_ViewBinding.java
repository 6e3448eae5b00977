/*
 * Binds MyEventsActivity's title bar, tab layout, event list, refresh layout and empty-state
 * container from its layout into the activity's fields. Construction fails if any id is absent or
 * has another type. unbind nulls the same fields and has no listeners to detach.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyEventsActivity_ViewBinding implements Unbinder {
  private MyEventsActivity target;

  public MyEventsActivity_ViewBinding(MyEventsActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MyEventsActivity_ViewBinding(MyEventsActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mTlyLayout = Utils.findRequiredViewAsType(source, R.id.tly_layout, "field 'mTlyLayout'", TabLayout.class);
    target.mRvMyEvents = Utils.findRequiredViewAsType(source, R.id.rv_my_events, "field 'mRvMyEvents'", RecyclerView.class);
    target.mSrfLayout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'mSrfLayout'", SmartRefreshLayout.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyEventsActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind call throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTlyLayout = null;
    target.mRvMyEvents = null;
    target.mSrfLayout = null;
    target.llytNoData = null;
  }
}
