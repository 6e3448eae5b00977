/*
 * Looks up each view that MyDynamicDetailActivity uses from its layout, casts it to the declared
 * type and stores it in the activity's fields. Clicks on the delete icon are routed to the
 * activity's onViewClicked. The one-argument constructor binds against the window's decor view, so
 * it must run after the content view is set, or the required lookups fail. unbind clears every
 * field and detaches the click listener.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyDynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as spent, which the check in unbind
   * relies on.
   */
  private MyDynamicDetailActivity target;

  /**
   * Kept separately because unbind nulls target.ivDelete before it removes the listener.
   */
  private View ivDeleteView;

  public MyDynamicDetailActivity_ViewBinding(MyDynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDynamicDetailActivity_ViewBinding(final MyDynamicDetailActivity target, View source) {
    this.target = target;

    target.mTvLikeMyNum = Utils.findRequiredViewAsType(source, R.id.tv_like_my_num, "field 'mTvLikeMyNum'", TextView.class);
    target.mRvLikeMe = Utils.findRequiredViewAsType(source, R.id.rv_like_me, "field 'mRvLikeMe'", RecyclerView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvImge = Utils.findRequiredViewAsType(source, R.id.rv_imge, "field 'rvImge'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The description names both the field and the click handler, so the error for a missing
    // R.id.iv_delete reports both uses of that view.
    View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'llRootview'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitlebarView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyDynamicDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLikeMyNum = null;
    target.mRvLikeMe = null;
    target.rivHeader = null;
    target.tvNick = null;
    target.tvContent = null;
    target.rvImge = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivDelete = null;
    target.llRootview = null;
    target.titleBar = null;
    target.tvNoData = null;
    target.llytNoData = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
