/*
 * Assigns CanselAppointActivity's title bar and reason field from a root view, which defaults to
 * the window decor view, and clears both fields on unbind. No click listeners are installed here;
 * the activity wires the title bar itself.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class CanselAppointActivity_ViewBinding implements Unbinder {
  private CanselAppointActivity target;

  public CanselAppointActivity_ViewBinding(CanselAppointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CanselAppointActivity_ViewBinding(CanselAppointActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitlebarView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
  }

  @Override
  public void unbind() {
    CanselAppointActivity target = this.target;
    // Calling unbind twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etReason = null;
  }
}
