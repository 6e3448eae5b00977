/*
 * Connects the identity verification screen's views to its activity fields. Clicks on both card
 * images and the submit button go to one shared onClick, which tells them apart by view id. Each
 * clickable view is also kept in its own field so unbind can remove its listener. Unbind clears
 * both fields and listeners and throws if called a second time.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.makeramen.roundedimageview.RoundedImageView;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  private RealNameAuthenticationActivity target;

  private View rivIdentityFrontView;

  private View rivIdentifyReverseView;

  private View tvSubmitView;

  /**
   * Searches from the window's decor view, so the content view must already be set. A missing id
   * makes the lookup fail, with the field description in the error message.
   */
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    view = Utils.findRequiredView(source, R.id.riv_identity_front, "field 'mRivIdentityFront' and method 'onClick'");
    target.mRivIdentityFront = Utils.castView(view, R.id.riv_identity_front, "field 'mRivIdentityFront'", RoundedImageView.class);
    rivIdentityFrontView = view;
    // A debouncing listener ignores a repeat click that comes before the earlier one has been
    // handled, so a quick double tap does not open two upload dialogs or send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_identify_reverse, "field 'mRivIdentifyReverse' and method 'onClick'");
    target.mRivIdentifyReverse = Utils.castView(view, R.id.riv_identify_reverse, "field 'mRivIdentifyReverse'", RoundedImageView.class);
    rivIdentifyReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'etIdentityCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRivIdentityFront = null;
    target.mRivIdentifyReverse = null;
    target.etRealName = null;
    target.etIdentityCard = null;
    target.tvSubmit = null;
    target.tvStatus = null;

    // Listeners are removed through the saved view references, because the target's fields were
    // cleared above and can no longer reach the views.
    rivIdentityFrontView.setOnClickListener(null);
    rivIdentityFrontView = null;
    rivIdentifyReverseView.setOnClickListener(null);
    rivIdentifyReverseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
