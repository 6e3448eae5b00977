/*
 * Assigns LockScreenActivity's layout and commonPasswordView fields by id from a view tree, and
 * clears them again in unbind. The one-argument constructor uses the window's decor view as that
 * tree. Each lookup throws if the id is missing or the view has another type. unbind throws if it
 * is called a second time.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.CommonPasswordView;

public class LockScreenActivity_ViewBinding implements Unbinder {
  private LockScreenActivity target;

  public LockScreenActivity_ViewBinding(LockScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.commonPasswordView = Utils.findRequiredViewAsType(source, R.id.commonPasswordView, "field 'commonPasswordView'", CommonPasswordView.class);
  }

  @Override
  public void unbind() {
    LockScreenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.commonPasswordView = null;
  }
}
