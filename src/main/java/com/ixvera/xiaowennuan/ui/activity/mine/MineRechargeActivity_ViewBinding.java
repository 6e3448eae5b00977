/*
 * Binds ten fields of MineRechargeActivity to views in its layout and sends taps on five of them
 * to the activity's onClick, which switches on the view id. Each id is looked up in the source
 * view and must exist with the stated type, or the constructor throws. unbind clears the fields
 * and removes the five listeners. It works only once; a second call throws because target is then
 * null.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class MineRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind; a null value here means the bindings are already
   * cleared.
   */
  private MineRechargeActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View alipayClickView;
  private View wxClickView;
  private View rechargeClickView;
  private View selectClickView;
  private View xieyiClickView;

  public MineRechargeActivity_ViewBinding(MineRechargeActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineRechargeActivity_ViewBinding(final MineRechargeActivity target, View source) {
    this.target = target;

    View view;
    // The title bar, balance and grid get fields only; their clicks are wired by the activity
    // itself.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mRvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'mRvRecharge'", RecyclerView.class);
    // One lookup serves both the field and the listener, so the icon the user taps is the same
    // view whose image onClick changes.
    view = Utils.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay' and method 'onClick'");
    target.mIvAlipay = Utils.castView(view, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    alipayClickView = view;
    // The debouncing listener ignores further clicks until the main thread has run its pending
    // work, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The surrounding layouts get fields but no listener; only iv_alipay and iv_wx reach onClick
    // to switch the method.
    target.mRlytAlipay = Utils.findRequiredViewAsType(source, R.id.rlyt_alipay, "field 'mRlytAlipay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'mIvWx' and method 'onClick'");
    target.mIvWx = Utils.castView(view, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    wxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlytWx = Utils.findRequiredViewAsType(source, R.id.rlyt_wx, "field 'mRlytWx'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onClick'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'mIvSelect' and method 'onClick'");
    target.mIvSelect = Utils.castView(view, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onClick'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    xieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineRechargeActivity target = this.target;
    // Cleared first, so a repeated unbind call stops at this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvBalance = null;
    target.mRvRecharge = null;
    target.mIvAlipay = null;
    target.mRlytAlipay = null;
    target.mIvWx = null;
    target.mRlytWx = null;
    target.mTvRecharge = null;
    target.mIvSelect = null;
    target.tvXieyi = null;

    // Removing each listener drops the anonymous listener objects, which reference the activity.
    alipayClickView.setOnClickListener(null);
    alipayClickView = null;
    wxClickView.setOnClickListener(null);
    wxClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    xieyiClickView.setOnClickListener(null);
    xieyiClickView = null;
  }
}
