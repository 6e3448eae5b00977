/*
 * Finds the title bar and RecyclerView of ConcernBlacklistActivity by id, checks their classes and
 * assigns them to its fields; unbind undoes this once. The single-argument constructor searches
 * from the window's decor view. initData uses both fields, so this binding must run before it.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class ConcernBlacklistActivity_ViewBinding implements Unbinder {
  private ConcernBlacklistActivity target;

  @UiThread
  public ConcernBlacklistActivity_ViewBinding(ConcernBlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConcernBlacklistActivity_ViewBinding(ConcernBlacklistActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mRvConcernBlacklist = Utils.findRequiredViewAsType(source, R.id.rv_concern_blacklist, "field 'mRvConcernBlacklist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernBlacklistActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRvConcernBlacklist = null;
  }
}
