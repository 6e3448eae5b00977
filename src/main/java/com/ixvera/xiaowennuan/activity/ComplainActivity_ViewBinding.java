/*
 * Looks up ComplainActivity's six annotated views by id and stores them in its fields, then nulls
 * them again on unbind. No listeners are bound here; the activity attaches its own click listeners
 * in initData. Construction must therefore come before initData reads the fields, and unbind works
 * only once.
 */
package com.ixvera.xiaowennuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // Searches from the decor view, so the layout from getLayoutId must already be set as the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public ComplainActivity_ViewBinding(ComplainActivity target, View source) {
    this.target = target;

    // Each lookup throws with its field description if the id is missing or the view is of another
    // type.
    target.mRlvFeedback = Utils.findRequiredViewAsType(source, R.id.rlv_feedback, "field 'mRlvFeedback'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitlebarView.class);
    target.etComplain = Utils.findRequiredViewAsType(source, R.id.et_complain, "field 'etComplain'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComplainActivity target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvFeedback = null;
    target.titleBar = null;
    target.etComplain = null;
    target.btnSubmit = null;
    target.ivAddPic = null;
    target.rlPrice = null;
  }
}
