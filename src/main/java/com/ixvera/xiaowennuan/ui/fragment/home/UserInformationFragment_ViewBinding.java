/*
 * Binds UserInformationFragment's sixteen view fields to their ids in the given layout, and routes
 * taps on tv_like_type to onViewClicked. findRequiredViewAsType and findRequiredView throw when an
 * id is absent, and castView throws when the view has the wrong type. unbind clears every field,
 * removes the click listener and drops the target. A second unbind throws IllegalStateException.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class UserInformationFragment_ViewBinding implements Unbinder {
  private UserInformationFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment's fields
   * are nulled.
   */
  private View likeTypeView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public UserInformationFragment_ViewBinding(final UserInformationFragment target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountId'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvHight = Utils.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.tvShouru = Utils.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tvShouru'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    // tv_like_type is fetched once as a plain View, so one lookup serves both the field and the
    // click handler. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_like_type, "field 'tvLikeType' and method 'onViewClicked'");
    target.tvLikeType = Utils.castView(view, R.id.tv_like_type, "field 'tvLikeType'", TextView.class);
    likeTypeView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's reset has
    // run, so a quick double tap flips the expand flag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHometwon = Utils.findRequiredViewAsType(source, R.id.tv_hometwon, "field 'tvHometwon'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvZhiye = Utils.findRequiredViewAsType(source, R.id.tv_zhiye, "field 'tvZhiye'", TextView.class);
    target.tvPingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    target.idNescollview = Utils.findRequiredViewAsType(source, R.id.id_nescollview, "field 'idNescollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UserInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvInfo = null;
    target.ll = null;
    target.tvEvaluate = null;
    target.tvAccountId = null;
    target.tvAge = null;
    target.tvHight = null;
    target.tvShouru = null;
    target.tvCity = null;
    target.tvHobby = null;
    target.tvLikeType = null;
    target.tvHometwon = null;
    target.tvXingzuo = null;
    target.tvWeight = null;
    target.tvZhiye = null;
    target.tvPingjia = null;
    target.idNescollview = null;

    // Uses the stored view because target.tvLikeType was already set to null above.
    likeTypeView.setOnClickListener(null);
    likeTypeView = null;
  }
}
