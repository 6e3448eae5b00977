/*
 * Binds OverallSituationActivity's six view fields by id from a source view and clears them in
 * unbind. The one-argument constructor searches the window's decor view, which holds the views
 * only after setContentView. Each lookup is required and type-checked: a missing id or a view that
 * is not the stated class throws and names the field. unbind nulls target before the fields, so a
 * second call throws "Bindings already cleared." instead of running again.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class OverallSituationActivity_ViewBinding implements Unbinder {
  private OverallSituationActivity target;

  public OverallSituationActivity_ViewBinding(OverallSituationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OverallSituationActivity_ViewBinding(OverallSituationActivity target, View source) {
    this.target = target;

    // to_header and me_header must be RoundedImageView in the layout, not plain ImageView, or the
    // type check throws.
    target.toHeader = Utils.findRequiredViewAsType(source, R.id.to_header, "field 'toHeader'", RoundedImageView.class);
    target.meHeader = Utils.findRequiredViewAsType(source, R.id.me_header, "field 'meHeader'", RoundedImageView.class);
    target.toNikename = Utils.findRequiredViewAsType(source, R.id.to_nikename, "field 'toNikename'", TextView.class);
    target.meNikename = Utils.findRequiredViewAsType(source, R.id.me_nikename, "field 'meNikename'", TextView.class);
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    OverallSituationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toHeader = null;
    target.meHeader = null;
    target.toNikename = null;
    target.meNikename = null;
    target.rlRootview = null;
    target.ivDelete = null;
  }
}
