/*
 * Binds RechargeAgreementActivity's title bar and web view to views found by id, and clears those
 * fields in unbind. The one-argument constructor searches the activity window's decor view. unbind
 * may run only once.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.NoScrollWebView;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class RechargeAgreementActivity_ViewBinding implements Unbinder {
  private RechargeAgreementActivity target;

  public RechargeAgreementActivity_ViewBinding(RechargeAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeAgreementActivity_ViewBinding(RechargeAgreementActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitlebarView.class);
    // The field named scrollView holds a NoScrollWebView. findRequiredViewAsType fails if the id
    // is absent or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NoScrollWebView.class);
  }

  @Override
  public void unbind() {
    RechargeAgreementActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.scrollView = null;
  }
}
