/*
 * Binds six views of CharmValueActivity into its fields and sets them to null in unbind. Five
 * lookups also check the view's class. The lookup for mView only requires that some view with that
 * id exists. The single-argument constructor starts the search at the window's decor view.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class CharmValueActivity_ViewBinding implements Unbinder {
  private CharmValueActivity target;

  @UiThread
  public CharmValueActivity_ViewBinding(CharmValueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharmValueActivity_ViewBinding(CharmValueActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mTvRolesValue = Utils.findRequiredViewAsType(source, R.id.tv_roles_value, "field 'mTvRolesValue'", TextView.class);
    // findRequiredView skips the class check, which fits because mView is declared as a plain
    // View.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTvCharmValue = Utils.findRequiredViewAsType(source, R.id.tv_charm_value, "field 'mTvCharmValue'", TextView.class);
    target.tvRoleGuize = Utils.findRequiredViewAsType(source, R.id.tv_role_guize, "field 'tvRoleGuize'", TextView.class);
    target.tvMeilizhiGuize = Utils.findRequiredViewAsType(source, R.id.tv_meilizhi_guize, "field 'tvMeilizhiGuize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharmValueActivity target = this.target;
    // unbind may run only once per binding. After that, target is null and this line throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvRolesValue = null;
    target.mView = null;
    target.mTvCharmValue = null;
    target.tvRoleGuize = null;
    target.tvMeilizhiGuize = null;
  }
}
