/*
 * Binds the issue-solicit activity's layout views into its fields and wires four of them to the
 * activity's click handler. The constructor looks up each view by resource id from a root view and
 * either assigns it directly or also attaches a debouncing click listener. It keeps its own
 * references to the clickable views so that unbind can detach their listeners. unbind then clears
 * every bound field and listener, and it may run only once.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class IssueSolicitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private IssueSolicitActivity target;

  /**
   * Each of the four View fields keeps a clickable view only so unbind can remove its listener
   * later.
   */
  private View rlltTimeView;

  private View rlltConcreteTimeView;

  private View rlltCostView;

  private View ivAddPicView;

  /**
   * Uses the window's decor view as the lookup root, so the content layout must already be set, or
   * the required lookups throw.
   */
  public IssueSolicitActivity_ViewBinding(IssueSolicitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IssueSolicitActivity_ViewBinding(final IssueSolicitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvTimeSolicit = Utils.findRequiredViewAsType(source, R.id.tv_time_solicit, "field 'tvTimeSolicit'", TextView.class);
    // Looks the view up once, then casts it separately, because the same view is both stored in a
    // field and registered for clicks.
    view = Utils.findRequiredView(source, R.id.rllt_time, "field 'rlltTime' and method 'onViewClicked'");
    target.rlltTime = Utils.castView(view, R.id.rllt_time, "field 'rlltTime'", RelativeLayout.class);
    rlltTimeView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the sources apart,
    // for example by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rllt_concrete_time, "field 'rlltConcreteTime' and method 'onViewClicked'");
    target.rlltConcreteTime = Utils.castView(view, R.id.rllt_concrete_time, "field 'rlltConcreteTime'", LinearLayout.class);
    rlltConcreteTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editExpectation = Utils.findRequiredViewAsType(source, R.id.edit_expectation, "field 'editExpectation'", EditText.class);
    target.tvCostSolicit = Utils.findRequiredViewAsType(source, R.id.tv_cost_solicit, "field 'tvCostSolicit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rllt_cost, "field 'rlltCost' and method 'onViewClicked'");
    target.rlltCost = Utils.castView(view, R.id.rllt_cost, "field 'rlltCost'", RelativeLayout.class);
    rlltCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    ivAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitlebarView.class);
    target.tvConcreteTime = Utils.findRequiredViewAsType(source, R.id.tv_concrete_time, "field 'tvConcreteTime'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // The field rlPrice receives a RecyclerView, and the cast fails if the layout declares another
    // type.
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IssueSolicitActivity target = this.target;
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once the binding is
    // released.
    target.etTitle = null;
    target.tvTimeSolicit = null;
    target.rlltTime = null;
    target.rlltConcreteTime = null;
    target.editExpectation = null;
    target.tvCostSolicit = null;
    target.rlltCost = null;
    target.ivAddPic = null;
    target.tvLocation = null;
    target.titleBar = null;
    target.tvConcreteTime = null;
    target.ivBg = null;
    target.rlPrice = null;

    // Detaching the listeners matters because each anonymous listener captures the target
    // activity.
    rlltTimeView.setOnClickListener(null);
    rlltTimeView = null;
    rlltConcreteTimeView.setOnClickListener(null);
    rlltConcreteTimeView = null;
    rlltCostView.setOnClickListener(null);
    rlltCostView = null;
    ivAddPicView.setOnClickListener(null);
    ivAddPicView = null;
  }
}
