/*
 * Connects HomeFragment to its layout. The constructor finds each view by id in source, stores
 * twenty-three of them in the fragment's fields, and gives ten views a listener that calls the
 * fragment's single onClick with the tapped view. unbind clears the fields and the ten listeners
 * once; any later call throws. Every listener forwards to the same method, so the clicked view is
 * the only thing that tells the calls apart.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each of these fields holds one of the ten clickable views so unbind can detach its listener.
   * The ones set from tv_home_search and ll_newly_registered_member are the only references this
   * class keeps to those two views, since the fragment gets no field for them.
   */
  private View view7f09037a;

  private View view7f09037f;

  private View view7f0903ad;

  private View view7f090373;

  private View view7f090682;

  private View view7f090685;

  private View view7f090381;

  private View view7f0906a4;

  private View view7f090683;

  private View view7f090391;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. A layout change that drops or retypes any of these views therefore fails here,
    // not later inside the fragment.
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A view that is both a field and a click target is looked up once with findRequiredView. It
    // is then cast for the fragment field and also kept in this class's own field for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_charm_value, "field 'llCharmValue' and method 'onClick'");
    target.llCharmValue = Utils.castView(view, R.id.ll_charm_value, "field 'llCharmValue'", LinearLayout.class);
    view7f09037a = view;
    // DebouncingOnClickListener skips a click that comes before the re-enable it posted after the
    // last accepted click. The anonymous class captures target, so each view keeps the fragment
    // reachable until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distance, "field 'llDistance' and method 'onClick'");
    target.llDistance = Utils.castView(view, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    view7f09037f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whether_online, "field 'llWhetherOnline' and method 'onClick'");
    target.llWhetherOnline = Utils.castView(view, R.id.ll_whether_online, "field 'llWhetherOnline'", LinearLayout.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "field 'llAge' and method 'onClick'");
    target.llAge = Utils.castView(view, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    view7f090373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Lookups run in this order, so if several ids are missing, the exception names the first one
    // checked here.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_man, "field 'tv_home_man' and method 'onClick'");
    target.tv_home_man = Utils.castView(view, R.id.tv_home_man, "field 'tv_home_man'", TextView.class);
    view7f090682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_women, "field 'tv_home_women' and method 'onClick'");
    target.tv_home_women = Utils.castView(view, R.id.tv_home_women, "field 'tv_home_women'", TextView.class);
    view7f090685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_hight_recommended = Utils.findRequiredViewAsType(source, R.id.tv_hight_recommended, "field 'tv_hight_recommended'", TextView.class);
    target.iv_hight_recommended = Utils.findRequiredViewAsType(source, R.id.iv_hight_recommended, "field 'iv_hight_recommended'", ImageView.class);
    target.tv_newly_registered_member = Utils.findRequiredViewAsType(source, R.id.tv_newly_registered_member, "field 'tv_newly_registered_member'", TextView.class);
    target.iv_newly_registered_member = Utils.findRequiredViewAsType(source, R.id.iv_newly_registered_member, "field 'iv_newly_registered_member'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hight_recommended, "field 'llHightRecommended' and method 'onClick'");
    target.llHightRecommended = Utils.castView(view, R.id.ll_hight_recommended, "field 'llHightRecommended'", LinearLayout.class);
    view7f090381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.smlLayout = Utils.findRequiredViewAsType(source, R.id.sml_layout, "field 'smlLayout'", SmartRefreshLayout.class);
    // tvCharm is only a field here and has no click listener. Each binding looks up ids within its
    // own source view, so this tv_charm is separate from the one bound in DiscoverFragment.
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f0906a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.ivCharm = Utils.findRequiredViewAsType(source, R.id.iv_charm, "field 'ivCharm'", ImageView.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'ivDistance'", ImageView.class);
    target.ivOnlineState = Utils.findRequiredViewAsType(source, R.id.iv_online_state, "field 'ivOnlineState'", ImageView.class);
    target.ivAge = Utils.findRequiredViewAsType(source, R.id.iv_age, "field 'ivAge'", ImageView.class);
    // tv_home_search and ll_newly_registered_member get a listener but no fragment field;
    // HomeFragment receives them as the argument to onClick.
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onClick'");
    view7f090683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_newly_registered_member, "method 'onClick'");
    view7f090391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before anything else, so a repeated unbind fails with
    // IllegalStateException rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the twenty-three fields makes the fragment drop its references to the old view
    // hierarchy.
    target.rvHome = null;
    target.banner = null;
    target.llCharmValue = null;
    target.llDistance = null;
    target.llWhetherOnline = null;
    target.llAge = null;
    target.ivBg = null;
    target.tv_home_man = null;
    target.tv_home_women = null;
    target.tv_hight_recommended = null;
    target.iv_hight_recommended = null;
    target.tv_newly_registered_member = null;
    target.iv_newly_registered_member = null;
    target.llHightRecommended = null;
    target.smlLayout = null;
    target.tvCharm = null;
    target.tvOnlineStatus = null;
    target.tvLocation = null;
    target.llytNoData = null;
    target.ivCharm = null;
    target.ivDistance = null;
    target.ivOnlineState = null;
    target.ivAge = null;

    // Detaching the ten listeners breaks the view-to-fragment link held through the captured
    // target. Nulling each field then releases this class's own reference to the view.
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f09037f.setOnClickListener(null);
    view7f09037f = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f090373.setOnClickListener(null);
    view7f090373 = null;
    view7f090682.setOnClickListener(null);
    view7f090682 = null;
    view7f090685.setOnClickListener(null);
    view7f090685 = null;
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f0906a4.setOnClickListener(null);
    view7f0906a4 = null;
    view7f090683.setOnClickListener(null);
    view7f090683 = null;
    view7f090391.setOnClickListener(null);
    view7f090391 = null;
  }
}
