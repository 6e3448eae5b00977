/*
 * Connects a SendRolseStatusPopup to its inflated layout. The constructor looks up each annotated
 * view by id and stores it in the matching field. unbind() clears those fields again. Each lookup
 * fails if the view is absent or has the wrong type, so the layout must contain all ten ids.
 */
package com.ixvera.xiaowennuan.popu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SendRolseStatusPopup_ViewBinding implements Unbinder {
  private SendRolseStatusPopup target;

  /**
   * init() uses the fields as soon as binding returns, so every lookup must succeed here first.
   */
  public SendRolseStatusPopup_ViewBinding(SendRolseStatusPopup target, View source) {
    this.target = target;

    target.ivSendStatus = Utils.findRequiredViewAsType(source, R.id.iv_send_status, "field 'ivSendStatus'", ImageView.class);
    target.tvSendStatus = Utils.findRequiredViewAsType(source, R.id.tv_send_status, "field 'tvSendStatus'", TextView.class);
    target.rivHeader = Utils.findRequiredViewAsType(source, R.id.riv_header, "field 'rivHeader'", RoundedImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.llytPop = Utils.findRequiredViewAsType(source, R.id.llyt_pop, "field 'llytPop'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    SendRolseStatusPopup target = this.target;
    // A second unbind() call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are nulled. This way the popup's fields and this binder
    // stop holding the view tree.
    this.target = null;

    target.ivSendStatus = null;
    target.tvSendStatus = null;
    target.rivHeader = null;
    target.tvStatus = null;
    target.tvNick = null;
    target.tvNum = null;
    target.llBtn = null;
    target.llytPop = null;
    target.ivClose = null;
    target.tvSend = null;
  }
}
