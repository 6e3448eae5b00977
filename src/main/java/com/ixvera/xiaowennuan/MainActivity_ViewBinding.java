/*
 * Binds MainActivity's views from its layout into the activity's fields and wires the four bottom
 * radio buttons to one click handler. unbind later nulls those fields and detaches the listeners.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. Either must run before the activity reads the fields, and unbind may run only
 * once per binding.
 */
package com.ixvera.xiaowennuan;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Keeps the home button view so unbind can still remove its listener after the activity's own
   * field is nulled; the next three fields do the same for their buttons.
   */
  private View rbMainHomeView;

  private View rbMainMessageView;

  private View rbMainDiscoverView;

  private View rbMainMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout has no view with this id, so a renamed id fails
    // at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome' and method 'onViewClicked'");
    target.rbMainHome = Utils.castView(view, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    rbMainHomeView = view;
    // The debouncing listener drops a click that follows another one too closely. Every button
    // calls the same onViewClicked, which must tell them apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_message, "field 'rbMainMessage' and method 'onViewClicked'");
    target.rbMainMessage = Utils.castView(view, R.id.rb_main_message, "field 'rbMainMessage'", RadioButton.class);
    rbMainMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_discover, "field 'rbMainDiscover' and method 'onViewClicked'");
    target.rbMainDiscover = Utils.castView(view, R.id.rb_main_discover, "field 'rbMainDiscover'", RadioButton.class);
    rbMainDiscoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_main_mine, "field 'rbMainMine' and method 'onViewClicked'");
    target.rbMainMine = Utils.castView(view, R.id.rb_main_mine, "field 'rbMainMine'", RadioButton.class);
    rbMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", NoScrollViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    target.mainRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_radio_group, "field 'mainRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes any second unbind call throw here instead of running the
    // null-outs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMainHome = null;
    target.rbMainMessage = null;
    target.rbMainDiscover = null;
    target.rbMainMine = null;
    target.vpMain = null;
    target.statusBarView = null;
    target.tvMessageNum = null;
    target.mainRadioGroup = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    rbMainHomeView.setOnClickListener(null);
    rbMainHomeView = null;
    rbMainMessageView.setOnClickListener(null);
    rbMainMessageView = null;
    rbMainDiscoverView.setOnClickListener(null);
    rbMainDiscoverView = null;
    rbMainMineView.setOnClickListener(null);
    rbMainMineView = null;
  }
}
