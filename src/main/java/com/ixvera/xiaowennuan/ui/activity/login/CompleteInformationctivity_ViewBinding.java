/*
 * Connects CompleteInformationctivity's fields to views found under a source view, and routes
 * clicks on the date field, save button and back arrow to its onClick. The constructor looks up
 * each required view by id and casts it to the field's type. It also keeps the three clickable
 * views so that unbind can remove their listeners. Unbind then nulls every field and all three
 * references, so no views are held once the activity is done with them.
 */
package com.ixvera.xiaowennuan.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class CompleteInformationctivity_ViewBinding implements Unbinder {
  private CompleteInformationctivity target;

  /**
   * Kept only so that unbind can detach its click listener; the same applies to the next two
   * fields.
   */
  private View tvInfoAgeView;

  private View llSaveInfoView;

  private View ivInfoBackView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this runs.
   */
  public CompleteInformationctivity_ViewBinding(CompleteInformationctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteInformationctivity_ViewBinding(final CompleteInformationctivity target,
      View source) {
    this.target = target;

    View view;
    target.etInfoNick = Utils.findRequiredViewAsType(source, R.id.et_info_nick, "field 'etInfoNick'", EditText.class);
    target.cbInfoMan = Utils.findRequiredViewAsType(source, R.id.cb_info_man, "field 'cbInfoMan'", CheckBox.class);
    target.cbInfoWomen = Utils.findRequiredViewAsType(source, R.id.cb_info_women, "field 'cbInfoWomen'", CheckBox.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_info_age, "field 'tvInfoAge' and method 'onClick'");
    target.tvInfoAge = Utils.castView(view, R.id.tv_info_age, "field 'tvInfoAge'", TextView.class);
    tvInfoAgeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInfoHeight = Utils.findRequiredViewAsType(source, R.id.et_info_height, "field 'etInfoHeight'", EditText.class);
    target.etInfoWeight = Utils.findRequiredViewAsType(source, R.id.et_info_weight, "field 'etInfoWeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_save_info, "field 'llSaveInfo' and method 'onClick'");
    target.llSaveInfo = Utils.castView(view, R.id.ll_save_info, "field 'llSaveInfo'", RelativeLayout.class);
    llSaveInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_info_back, "field 'ivInfoBack' and method 'onClick'");
    target.ivInfoBack = Utils.castView(view, R.id.iv_info_back, "field 'ivInfoBack'", ImageView.class);
    ivInfoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInfoCode = Utils.findRequiredViewAsType(source, R.id.et_info_code, "field 'etInfoCode'", EditText.class);
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompleteInformationctivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfoNick = null;
    target.cbInfoMan = null;
    target.cbInfoWomen = null;
    target.tvInfoAge = null;
    target.etInfoHeight = null;
    target.etInfoWeight = null;
    target.llSaveInfo = null;
    target.ivInfoBack = null;
    target.etInfoCode = null;
    target.rlRootview = null;

    // The saved view references still point at the views after the fields are nulled, so the
    // listeners can be removed here.
    tvInfoAgeView.setOnClickListener(null);
    tvInfoAgeView = null;
    llSaveInfoView.setOnClickListener(null);
    llSaveInfoView = null;
    ivInfoBackView.setOnClickListener(null);
    ivInfoBackView = null;
  }
}
