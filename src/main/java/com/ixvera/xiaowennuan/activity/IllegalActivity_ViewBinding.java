/*
 * Looks up the activity's title bar and two text views from a view tree and assigns them to its
 * fields, then clears those fields on unbind. Each lookup is required, so a layout missing one of
 * these ids fails while the binding is built.
 */
package com.ixvera.xiaowennuan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class IllegalActivity_ViewBinding implements Unbinder {
  private IllegalActivity target;

  public IllegalActivity_ViewBinding(IllegalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IllegalActivity_ViewBinding(IllegalActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'tvTitle'", TitlebarView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  public void unbind() {
    IllegalActivity target = this.target;
    // Unbind works once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvService = null;
  }
}
