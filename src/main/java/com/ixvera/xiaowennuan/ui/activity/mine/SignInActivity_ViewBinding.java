/*
 * Binds the sign-in screen's calendar, title bar, text and layout views from a root view onto
 * SignInActivity's fields, and wires four clickable views to handlers: both calendar arrows call
 * onClick, while the sign button and the role-management text call onViewClicked. Each clickable
 * view is also kept in a private field so that unbind can detach its listener. The binding is
 * created once per activity instance, and calling unbind a second time throws.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.hzw.zwcalendar.ZWCalendarView;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View view7f09010c;

  private View view7f09010b;

  private View view7f090728;

  private View view7f09070b;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this constructor runs.
   */
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing from the layout, so a renamed layout id fails at screen startup rather than leaving
    // a null field.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", ZWCalendarView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mTvCalendarShow = Utils.findRequiredViewAsType(source, R.id.tv_calendar_show, "field 'mTvCalendarShow'", TextView.class);
    // The view is found as a plain View first so that the same reference can be cast into the
    // field and also kept for unbinding; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.calendar_previous, "field 'mCalendarPrevious' and method 'onClick'");
    target.mCalendarPrevious = Utils.castView(view, R.id.calendar_previous, "field 'mCalendarPrevious'", ImageView.class);
    view7f09010c = view;
    // A debouncing listener ignores further taps until the current one has been dispatched, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_next, "field 'mCalendarNext' and method 'onClick'");
    target.mCalendarNext = Utils.castView(view, R.id.calendar_next, "field 'mCalendarNext'", ImageView.class);
    view7f09010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view7f090728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvSighnDays = Utils.findRequiredViewAsType(source, R.id.tv_sighn_days, "field 'tvSighnDays'", TextView.class);
    target.tvRolesNum = Utils.findRequiredViewAsType(source, R.id.tv_roles_num, "field 'tvRolesNum'", TextView.class);
    target.tvSignDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_day, "field 'tvSignDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_roles_maneger, "field 'tvRolesManeger' and method 'onViewClicked'");
    target.tvRolesManeger = Utils.castView(view, R.id.tv_roles_maneger, "field 'tvRolesManeger'", TextView.class);
    view7f09070b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // Clearing target first makes any second unbind fail fast instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mTitleBar = null;
    target.mTvCalendarShow = null;
    target.mCalendarPrevious = null;
    target.mCalendarNext = null;
    target.tvSign = null;
    target.ll = null;
    target.tvSighnDays = null;
    target.tvRolesNum = null;
    target.tvSignDay = null;
    target.tvRolesManeger = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;
    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
    view7f090728.setOnClickListener(null);
    view7f090728 = null;
    view7f09070b.setOnClickListener(null);
    view7f09070b = null;
  }
}
