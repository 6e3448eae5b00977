/*
 * Binds the views of an IssueDynamicActivity layout to that activity's fields and wires three of
 * them to its onViewClicked handler. unbind later clears all of it. The constructor looks each
 * view up by id under a root view and fails if a required view is missing or has the wrong type.
 * The three clickable views are also kept in this class's own fields so that unbind can detach
 * their listeners.
 */
package com.ixvera.xiaowennuan.ui.fragment.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class IssueDynamicActivity_ViewBinding implements Unbinder {
  private IssueDynamicActivity target;

  private View view7f090281;

  private View view7f0906a4;

  private View view7f0902a5;

  /**
   * The one-argument form uses the window's decor view as the lookup root, so the activity's
   * content view must already be set.
   */
  public IssueDynamicActivity_ViewBinding(IssueDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IssueDynamicActivity_ViewBinding(final IssueDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", com.ixvera.xiaowennuan.widget.TitlebarView.class);
    target.editIssueDynamic = Utils.findRequiredViewAsType(source, R.id.edit_issue_dynamic, "field 'editIssueDynamic'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");
    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    view7f090281 = view;
    // All three listeners forward to the same onViewClicked, which must tell the views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f0906a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_location, "field 'ivDeleteLocation' and method 'onViewClicked'");
    target.ivDeleteLocation = Utils.castView(view, R.id.iv_delete_location, "field 'ivDeleteLocation'", ImageView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IssueDynamicActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editIssueDynamic = null;
    target.ivAddPic = null;
    target.tvNumber = null;
    target.tvLocation = null;
    target.ivDeleteLocation = null;
    target.rlPrice = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer hold it after unbinding.
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f0906a4.setOnClickListener(null);
    view7f0906a4 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
  }
}
