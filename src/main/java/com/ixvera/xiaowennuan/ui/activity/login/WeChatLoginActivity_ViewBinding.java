/*
 * Connects WeChatLoginActivity's annotated fields and its click handler to views in the layout.
 * The constructor finds each required view by id and casts it into the activity field. It also
 * gives the three clickable views a debouncing listener that calls target.onClick, and keeps those
 * views in fields so unbind can detach the listeners. unbind clears every field set here and
 * throws if called a second time.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class WeChatLoginActivity_ViewBinding implements Unbinder {
  private WeChatLoginActivity target;

  private View viewWechatLogin;

  private View viewUserAgreement;

  private View viewYinsiAgreement;

  /**
   * The activity's window decor view serves as the root for every id lookup.
   */
  public WeChatLoginActivity_ViewBinding(WeChatLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeChatLoginActivity_ViewBinding(final WeChatLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description names the
    // field and method, so binding fails at once instead of leaving null fields.
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'mLlWechatLogin' and method 'onClick'");
    target.mLlWechatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'mLlWechatLogin'", RelativeLayout.class);
    viewWechatLogin = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the login area
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox gets no listener; onClick only reads its checked state.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onClick'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi_agreement, "field 'tvYinsiAgreement' and method 'onClick'");
    target.tvYinsiAgreement = Utils.castView(view, R.id.tv_yinsi_agreement, "field 'tvYinsiAgreement'", TextView.class);
    viewYinsiAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WeChatLoginActivity target = this.target;
    // Nulling target first makes a second unbind fail at this check instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWechatLogin = null;
    target.cbProtocol = null;
    target.tvUserAgreement = null;
    target.tvYinsiAgreement = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbinding.
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewYinsiAgreement.setOnClickListener(null);
    viewYinsiAgreement = null;
  }
}
