/*
 * Wires the views of the basic-information screen into fields of MineBasicInformationActivity and
 * routes clicks on its twelve editable rows to the activity's single onClick method. A constructor
 * looks up each view by resource id in a source tree, casts it to the field's type and assigns it
 * to the activity. For each clickable row it also keeps the view in a field of this class and
 * attaches a debouncing listener. unbind later undoes both: it nulls every activity field it set
 * and detaches every listener, and it may be called only once per binding.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineBasicInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set by the constructor and set to null by unbind, which is
   * how a second unbind call is detected.
   */
  private MineBasicInformationActivity target;

  /**
   * Each of the twelve View fields of this kind holds one clickable row found in the constructor,
   * kept only so unbind can remove its listener; in declaration order they pair with the rows
   * bound from rl_change_header through ll_like_the_type.
   */
  private View view2131755559;

  private View view2131755562;

  private View view2131755564;

  private View view2131755567;

  private View view2131755569;

  private View view2131755571;

  private View view2131755574;

  private View view2131755577;

  private View view2131755580;

  private View view2131755583;

  private View view2131755586;

  private View view2131755589;

  /**
   * Binds against the window's decor view, so the activity's content layout must already be set;
   * otherwise the required lookups below fail because the ids are absent from the tree.
   */
  public MineBasicInformationActivity_ViewBinding(
      MineBasicInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds into target by searching source, which may be any view that contains all the ids used
   * below. Every lookup is required: a missing id or a view of another type makes ButterKnife's
   * Utils throw an IllegalStateException whose message includes the description string, so the
   * layout and these fields must change together.
   */
  public MineBasicInformationActivity_ViewBinding(
      final MineBasicInformationActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: it carries the found view from the lookup to the cast, the
    // saved field and the listener.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBars, "field 'mTitleBar'", TitlebarView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    // Found first as a plain View so the same reference can receive the listener; the description
    // names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.rl_change_header, "field 'mRlChangeHeader' and method 'onClick'");
    // castView checks the type and throws if the view at rl_change_header is not a RelativeLayout.
    target.mRlChangeHeader = Utils.castView(view, R.id.rl_change_header, "field 'mRlChangeHeader'", RelativeLayout.class);
    view2131755559 = view;
    // Every row gets its own listener, but all of them call the same target.onClick with the
    // clicked view, so onClick must tell rows apart by the view it receives.
    // DebouncingOnClickListener drops further clicks until the main thread re-enables clicking,
    // and that flag is shared by all such listeners, so a fast double tap, or a tap on a second
    // row in the same moment, reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is captured by this anonymous class, so the listener keeps the activity reachable
        // from the view until unbind removes it.
        target.onClick(clicked);
      }
    });
    target.mIvArrow01 = Utils.findRequiredViewAsType(source, R.id.iv_arrow01, "field 'mIvArrow01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_nick, "field 'mRlChangeNick' and method 'onClick'");
    target.mRlChangeNick = Utils.castView(view, R.id.rl_change_nick, "field 'mRlChangeNick'", RelativeLayout.class);
    view2131755562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvArrow02 = Utils.findRequiredViewAsType(source, R.id.iv_arrow02, "field 'mIvArrow02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_age, "field 'mRlChangeAge' and method 'onClick'");
    target.mRlChangeAge = Utils.castView(view, R.id.rl_change_age, "field 'mRlChangeAge'", RelativeLayout.class);
    view2131755564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvArrow03 = Utils.findRequiredViewAsType(source, R.id.iv_arrow03, "field 'mIvArrow03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_hight, "field 'mRlChangeHight' and method 'onClick'");
    target.mRlChangeHight = Utils.castView(view, R.id.rl_change_hight, "field 'mRlChangeHight'", RelativeLayout.class);
    view2131755567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvArrow04 = Utils.findRequiredViewAsType(source, R.id.iv_arrow04, "field 'mIvArrow04'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_weight, "field 'mRlChangeWeight' and method 'onClick'");
    target.mRlChangeWeight = Utils.castView(view, R.id.rl_change_weight, "field 'mRlChangeWeight'", RelativeLayout.class);
    view2131755569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvArrow05 = Utils.findRequiredViewAsType(source, R.id.iv_arrow05, "field 'mIvArrow05'", ImageView.class);
    // The annual-income row is the last one bound as a RelativeLayout with an arrow icon before
    // it; six arrows pair with six such rows.
    view = Utils.findRequiredView(source, R.id.rl_annual_income, "field 'mRlAnnualIncome' and method 'onClick'");
    target.mRlAnnualIncome = Utils.castView(view, R.id.rl_annual_income, "field 'mRlAnnualIncome'", RelativeLayout.class);
    view2131755571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // From here the six remaining clickable rows are LinearLayouts with no arrow field, bound the
    // same way as the rows above.
    view = Utils.findRequiredView(source, R.id.ll_hometown, "field 'mLlHometown' and method 'onClick'");
    target.mLlHometown = Utils.castView(view, R.id.ll_hometown, "field 'mLlHometown'", LinearLayout.class);
    view2131755574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permanent_city, "field 'mLlPermanentCity' and method 'onClick'");
    target.mLlPermanentCity = Utils.castView(view, R.id.ll_permanent_city, "field 'mLlPermanentCity'", LinearLayout.class);
    view2131755577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_constellation, "field 'mLlConstellation' and method 'onClick'");
    target.mLlConstellation = Utils.castView(view, R.id.ll_constellation, "field 'mLlConstellation'", LinearLayout.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_occupation, "field 'mLlOccupation' and method 'onClick'");
    target.mLlOccupation = Utils.castView(view, R.id.ll_occupation, "field 'mLlOccupation'", LinearLayout.class);
    view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hobby, "field 'mLlHobby' and method 'onClick'");
    target.mLlHobby = Utils.castView(view, R.id.ll_hobby, "field 'mLlHobby'", LinearLayout.class);
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_like_the_type, "field 'mLlLikeTheType' and method 'onClick'");
    target.mLlLikeTheType = Utils.castView(view, R.id.ll_like_the_type, "field 'mLlLikeTheType'", LinearLayout.class);
    view2131755589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views follow: none of them gets a listener, so unbind only nulls their fields
    // and keeps no View field for them.
    target.riv_header = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'riv_header'", RoundedImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_annual_income = Utils.findRequiredViewAsType(source, R.id.tv_annual_income, "field 'tv_annual_income'", TextView.class);
    target.tv_home_twon = Utils.findRequiredViewAsType(source, R.id.tv_home_twon, "field 'tv_home_twon'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_occupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tv_occupation'", TextView.class);
    target.tv_hobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tv_hobby'", TextView.class);
    target.tv_like_the_type = Utils.findRequiredViewAsType(source, R.id.tv_like_the_type, "field 'tv_like_the_type'", TextView.class);
    target.llRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
    target.idNescollview = Utils.findRequiredViewAsType(source, R.id.id_nescollview, "field 'idNescollview'", NestedScrollView.class);
    target.llRootviews = Utils.findRequiredViewAsType(source, R.id.ll_rootviews, "field 'llRootviews'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local before clearing it so the rest of the method still reaches the
    // activity.
    MineBasicInformationActivity target = this.target;
    // A second call, or a call after clearing, throws rather than passing silently, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the check above fail on any later call, even if a
    // step below throws.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity no longer
    // holds its views; code in the activity that reads these fields after unbind gets null.
    target.mTitleBar = null;
    target.mIvArrow = null;
    target.mRlChangeHeader = null;
    target.mIvArrow01 = null;
    target.mRlChangeNick = null;
    target.mIvArrow02 = null;
    target.mRlChangeAge = null;
    target.mIvArrow03 = null;
    target.mRlChangeHight = null;
    target.mIvArrow04 = null;
    target.mRlChangeWeight = null;
    target.mIvArrow05 = null;
    target.mRlAnnualIncome = null;
    target.mLlHometown = null;
    target.mLlPermanentCity = null;
    target.mLlConstellation = null;
    target.mLlOccupation = null;
    target.mLlHobby = null;
    target.mLlLikeTheType = null;
    target.riv_header = null;
    target.tv_nickname = null;
    target.tv_age = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_annual_income = null;
    target.tv_home_twon = null;
    target.tv_city = null;
    target.tv_constellation = null;
    target.tv_occupation = null;
    target.tv_hobby = null;
    target.tv_like_the_type = null;
    target.llRootview = null;
    target.idNescollview = null;
    target.llRootviews = null;

    // Detaching each listener drops the captured reference to the activity from the row view, and
    // nulling the field drops this binding's own reference to the view. Each field was set in the
    // constructor, so none is null here unless unbind has already run, which the check above rules
    // out.
    view2131755559.setOnClickListener(null);
    view2131755559 = null;
    view2131755562.setOnClickListener(null);
    view2131755562 = null;
    view2131755564.setOnClickListener(null);
    view2131755564 = null;
    view2131755567.setOnClickListener(null);
    view2131755567 = null;
    view2131755569.setOnClickListener(null);
    view2131755569 = null;
    view2131755571.setOnClickListener(null);
    view2131755571 = null;
    view2131755574.setOnClickListener(null);
    view2131755574 = null;
    view2131755577.setOnClickListener(null);
    view2131755577 = null;
    view2131755580.setOnClickListener(null);
    view2131755580 = null;
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
    view2131755589.setOnClickListener(null);
    view2131755589 = null;
  }
}
