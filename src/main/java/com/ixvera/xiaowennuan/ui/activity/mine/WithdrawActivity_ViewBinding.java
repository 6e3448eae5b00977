/*
 * Binds WithdrawActivity's views into its fields by id and routes clicks on the two payout rows
 * and the submit view to target.onClick. unbind reverses all of it: it clears the fields, removes
 * the listeners and forbids a second call.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as cleared.
   */
  private WithdrawActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View rlytAlipayView;

  private View rlytWxView;

  private View tvSbmitView;

  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type. The string names
    // the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mTvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'mTvRmb'", TextView.class);
    target.mEtInputRmb = Utils.findRequiredViewAsType(source, R.id.et_input_rmb, "field 'mEtInputRmb'", EditText.class);
    target.mTvCandyCurrency = Utils.findRequiredViewAsType(source, R.id.tv_candy_currency, "field 'mTvCandyCurrency'", TextView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    // Click targets are found as plain Views first, then cast for the field, and kept in fields so
    // their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.rlyt_alipay, "field 'mRlytAlipay' and method 'onClick'");
    target.mRlytAlipay = Utils.castView(view, R.id.rlyt_alipay, "field 'mRlytAlipay'", RelativeLayout.class);
    rlytAlipayView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, which guards the
    // submit flow against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlyt_wx, "field 'mRlytWx' and method 'onClick'");
    target.mRlytWx = Utils.castView(view, R.id.rlyt_wx, "field 'mRlytWx'", RelativeLayout.class);
    rlytWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sbmit, "field 'mTvSbmit' and method 'onClick'");
    target.mTvSbmit = Utils.castView(view, R.id.tv_sbmit, "field 'mTvSbmit'", TextView.class);
    tvSbmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind call fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvRmb = null;
    target.mEtInputRmb = null;
    target.mTvCandyCurrency = null;
    target.mIvAlipay = null;
    target.mRlytAlipay = null;
    target.mIvWx = null;
    target.mRlytWx = null;
    target.mTvSbmit = null;

    // Detaching the listeners drops the views' references back to the activity.
    rlytAlipayView.setOnClickListener(null);
    rlytAlipayView = null;
    rlytWxView.setOnClickListener(null);
    rlytWxView = null;
    tvSbmitView.setOnClickListener(null);
    tvSbmitView = null;
  }
}
