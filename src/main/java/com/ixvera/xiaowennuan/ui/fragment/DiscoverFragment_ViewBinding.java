/*
 * Connects DiscoverFragment to its inflated layout. The constructor looks up the container and the
 * four tab views in source, writes them into the fragment's fields, and routes clicks on the tabs
 * to onViewClicked; unbind reverses all of it once. The four view fields keep the clickable views
 * so their listeners can be removed later.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View view7f09063f;

  private View view7f09070f;

  private View view7f0906a3;

  private View view7f090667;

  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.flDiscover = Utils.findRequiredViewAsType(source, R.id.fl_discover, "field 'flDiscover'", FrameLayout.class);
    // findRequiredView throws when the id is absent from source and puts the quoted text in the
    // message. castView throws when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_charm, "field 'tvCharm' and method 'onViewClicked'");
    target.tvCharm = Utils.castView(view, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    view7f09063f = view;
    // DebouncingOnClickListener ignores any click that arrives before the re-enable it posts after
    // an accepted click has run. The listener captures target, so the view keeps the fragment
    // reachable until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rose, "field 'tvRose' and method 'onViewClicked'");
    target.tvRose = Utils.castView(view, R.id.tv_rose, "field 'tvRose'", TextView.class);
    view7f09070f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local, "field 'tvLocal' and method 'onViewClicked'");
    target.tvLocal = Utils.castView(view, R.id.tv_local, "field 'tvLocal'", TextView.class);
    view7f0906a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_event_solicit, "field 'tvEventSolicit' and method 'onViewClicked'");
    target.tvEventSolicit = Utils.castView(view, R.id.tv_event_solicit, "field 'tvEventSolicit'", TextView.class);
    view7f090667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flDiscover = null;
    target.tvCharm = null;
    target.tvRose = null;
    target.tvLocal = null;
    target.tvEventSolicit = null;

    // Removing the listeners drops the views' references to the fragment, which were held through
    // the captured target.
    view7f09063f.setOnClickListener(null);
    view7f09063f = null;
    view7f09070f.setOnClickListener(null);
    view7f09070f = null;
    view7f0906a3.setOnClickListener(null);
    view7f0906a3 = null;
    view7f090667.setOnClickListener(null);
    view7f090667 = null;
  }
}
