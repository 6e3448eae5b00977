/*
 * Binds VideoActivity's player and status-bar spacer from a root view, throwing
 * IllegalStateException if either id is missing, and clears both fields on unbind.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ixvera.xiaowennuan.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JzvdStd.class);
    target.viewHight = Utils.findRequiredView(source, R.id.view_hight, "field 'viewHight'");
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.viewHight = null;
  }
}
