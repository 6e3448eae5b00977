/*
 * Binds the views of MineInfoActivity's layout to the activity's fields and sends taps on seven of
 * those views to the activity's single onClick, which tells them apart by view id. The constructor
 * looks up each id in the source view and fails at once if an id is missing or has the wrong type.
 * It keeps each clickable view in its own field and attaches a debouncing listener to it. unbind
 * reverses all of this: it clears the activity's fields and removes the listeners. It works only
 * once, since a second call finds target null and throws.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private MineInfoActivity target;

  /**
   * The clickable views are kept here only so that unbind can reach them again to remove their
   * listeners.
   */
  private View picClickView;
  private View videoClickView;
  private View mineInfoClickView;
  private View wechatClickView;
  private View selfLayoutClickView;
  private View backClickView;
  private View baciInfoClickView;

  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set, or
    // every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception raised when the id is absent or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_upload_pic, "field 'mTvUploadPic' and method 'onClick'");
    target.mTvUploadPic = Utils.castView(view, R.id.tv_upload_pic, "field 'mTvUploadPic'", TextView.class);
    picClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its pending
    // work, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_video, "field 'mTvUploadVideo' and method 'onClick'");
    target.mTvUploadVideo = Utils.castView(view, R.id.tv_upload_video, "field 'mTvUploadVideo'", TextView.class);
    videoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_info, "field 'mIvMineInfo' and method 'onClick'");
    target.mIvMineInfo = Utils.castView(view, R.id.iv_mine_info, "field 'mIvMineInfo'", ImageView.class);
    mineInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views get fields but no listener, so unbind only nulls them.
    target.mRvLifePictrue = Utils.findRequiredViewAsType(source, R.id.rv_life_pictrue, "field 'mRvLifePictrue'", RecyclerView.class);
    target.mRvLifeVideo = Utils.findRequiredViewAsType(source, R.id.rv_life_video, "field 'mRvLifeVideo'", RecyclerView.class);
    target.tv_mine_nickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'tv_mine_nickname'", TextView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.viewHight = Utils.findRequiredView(source, R.id.view_hight, "field 'viewHight'");
    // These four views get a listener but no field in the activity, so the field kept here is the
    // only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.rl_mine_wechat, "method 'onClick'");
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_layout, "method 'onClick'");
    selfLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_baci_info, "method 'onClick'");
    baciInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind call stops at the guard above.
    this.target = null;

    target.mTvUploadPic = null;
    target.mTvUploadVideo = null;
    target.mIvMineInfo = null;
    target.mRvLifePictrue = null;
    target.mRvLifeVideo = null;
    target.tv_mine_nickname = null;
    target.tv_like_num = null;
    target.viewHight = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    picClickView.setOnClickListener(null);
    picClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    mineInfoClickView.setOnClickListener(null);
    mineInfoClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
    selfLayoutClickView.setOnClickListener(null);
    selfLayoutClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    baciInfoClickView.setOnClickListener(null);
    baciInfoClickView = null;
  }
}
