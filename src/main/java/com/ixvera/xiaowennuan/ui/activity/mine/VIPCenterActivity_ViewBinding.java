/*
 * Binds VIPCenterActivity's title bar and plan list from a root view, and routes taps on the
 * recharge button to onViewClicked through a debouncing listener. The button is kept only in a
 * private field, since the activity has no field for it, so that unbind can still detach its
 * listener. Calling unbind a second time throws.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class VIPCenterActivity_ViewBinding implements Unbinder {
  private VIPCenterActivity target;

  private View view7f090648;

  public VIPCenterActivity_ViewBinding(VIPCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPCenterActivity_ViewBinding(final VIPCenterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitlebarView.class);
    target.rlvMoney = Utils.findRequiredViewAsType(source, R.id.rlv_money, "field 'rlvMoney'", RecyclerView.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'onViewClicked'");
    view7f090648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlvMoney = null;

    view7f090648.setOnClickListener(null);
    view7f090648 = null;
  }
}
