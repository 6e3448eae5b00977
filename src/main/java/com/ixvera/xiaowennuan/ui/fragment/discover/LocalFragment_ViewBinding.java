/*
 * Binds LocalFragment's annotated fields to views in its layout and forwards clicks on the publish
 * icon to onViewClicked. The constructor throws if a required view is missing or of the wrong
 * type. unbind clears the fields and the listener, and throws on a second call.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LocalFragment_ViewBinding implements Unbinder {
  private LocalFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view7f0902c2;

  public LocalFragment_ViewBinding(final LocalFragment target, View source) {
    this.target = target;

    View view;
    target.rclLocal = Utils.findRequiredViewAsType(source, R.id.rcl_local, "field 'rclLocal'", RecyclerView.class);
    target.srlLocal = Utils.findRequiredViewAsType(source, R.id.srl_local, "field 'srlLocal'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_issue_local, "field 'ivIssueLocal' and method 'onViewClicked'");
    target.ivIssueLocal = Utils.castView(view, R.id.iv_issue_local, "field 'ivIssueLocal'", ImageView.class);
    view7f0902c2 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so one tap
    // starts one status request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocalFragment target = this.target;
    // Setting target to null makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclLocal = null;
    target.srlLocal = null;
    target.ivIssueLocal = null;
    target.llytNoData = null;

    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
  }
}
