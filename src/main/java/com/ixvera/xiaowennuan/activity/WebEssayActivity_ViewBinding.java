/*
 * Finds the back icon, title text and web view in a view tree by id and stores them on the
 * activity, then nulls them on unbind. Every lookup is required, so a missing id or a wrong view
 * type fails at construction.
 */
package com.ixvera.xiaowennuan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class WebEssayActivity_ViewBinding implements Unbinder {
  private WebEssayActivity target;

  public WebEssayActivity_ViewBinding(WebEssayActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebEssayActivity_ViewBinding(WebEssayActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebEssayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitleName = null;
    target.webView = null;
  }
}
