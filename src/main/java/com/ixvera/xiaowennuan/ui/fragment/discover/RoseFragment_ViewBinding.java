/*
 * Binds the views of a RoseFragment's layout into the fragment's fields and sets up click
 * handling, then undoes all of it on unbind. The constructor finds each required view by id in
 * source and casts it to the field's type. The two LinearLayouts also get debouncing listeners
 * that forward clicks to target.onViewClicked. Those two views are kept in fields so that unbind
 * can detach their listeners. unbind clears every bound field and may run only once.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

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

public class RoseFragment_ViewBinding implements Unbinder {
  private RoseFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on the charm row.
   */
  private View view7f09037a;

  private View view7f0903ad;

  public RoseFragment_ViewBinding(final RoseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in source; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_charm_value, "field 'llCharmValue' and method 'onViewClicked'");
    target.llCharmValue = Utils.castView(view, R.id.ll_charm_value, "field 'llCharmValue'", LinearLayout.class);
    view7f09037a = view;
    // Both rows forward to the same onViewClicked, so the handler must tell them apart by the
    // clicked view v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whether_online, "field 'llDistance' and method 'onViewClicked'");
    target.llDistance = Utils.castView(view, R.id.ll_whether_online, "field 'llDistance'", LinearLayout.class);
    view7f0903ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlCharm = Utils.findRequiredViewAsType(source, R.id.rl_charm, "field 'rlCharm'", RecyclerView.class);
    target.srlCharm = Utils.findRequiredViewAsType(source, R.id.srl_charm, "field 'srlCharm'", SmartRefreshLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoseFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCharmValue = null;
    target.llDistance = null;
    target.ivBg = null;
    target.rlCharm = null;
    target.srlCharm = null;
    target.tvSex = null;
    target.tvAddress = null;
    target.llytNoData = null;
    target.ivSex = null;
    target.ivAddress = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the fragment.
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
  }
}
