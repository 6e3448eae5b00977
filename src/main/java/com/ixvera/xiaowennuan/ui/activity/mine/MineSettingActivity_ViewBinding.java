/*
 * Connects MineSettingActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's fields. Twelve of those views also get a debounced click listener that
 * forwards to target.onClick, and unbind later clears the fields and detaches those listeners.
 * Lookups go through findRequiredView, so if the layout lacks any of these ids, construction fails
 * with the quoted field name in the message instead of leaving a null field. Construction must
 * come first, and unbind may run only once per instance.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set in the constructor and nulled by unbind, which is also how a second
   * unbind call is detected.
   */
  private MineSettingActivity target;

  /**
   * Each of the twelve View fields holds one clickable view that got a listener in the
   * constructor, so unbind can remove that listener after the activity's own fields are cleared.
   */
  private View view7f0902d5;

  private View view7f0902de;

  private View view7f0902a0;

  private View view7f0902ea;

  private View view7f090668;

  private View view7f090522;

  private View view7f0904df;

  private View view7f090500;

  private View view7f090523;

  private View view7f090506;

  private View view7f0904eb;

  private View view7f0904b2;

  /**
   * Uses the window's decor view as the root for every lookup, so the activity's content view must
   * already be set when this runs or the required lookups fail.
   */
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view; every id used below must be found somewhere under source.
   */
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: it holds the raw view just long enough to cast it into the
    // activity field, keep it in a view7f... field and attach its listener.
    View view;
    // Plain fields are found and cast in one step; the quoted string only appears in the error
    // raised when the id is missing or the view has the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitlebarView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    target.mTvOnlineState = Utils.findRequiredViewAsType(source, R.id.tv_online_state, "field 'mTvOnlineState'", TextView.class);
    target.mIvOnlineState = Utils.findRequiredViewAsType(source, R.id.iv_online_state, "field 'mIvOnlineState'", ImageView.class);
    target.mIvArrow01 = Utils.findRequiredViewAsType(source, R.id.iv_arrow01, "field 'mIvArrow01'", ImageView.class);
    target.mTvIsShowLocation = Utils.findRequiredViewAsType(source, R.id.tv_is_show_location, "field 'mTvIsShowLocation'", TextView.class);
    target.mIvArrow02 = Utils.findRequiredViewAsType(source, R.id.iv_arrow02, "field 'mIvArrow02'", ImageView.class);
    target.mTvBlacklist = Utils.findRequiredViewAsType(source, R.id.tv_blacklist, "field 'mTvBlacklist'", TextView.class);
    target.mIvArrow03 = Utils.findRequiredViewAsType(source, R.id.iv_arrow03, "field 'mIvArrow03'", ImageView.class);
    target.mTvCloaking = Utils.findRequiredViewAsType(source, R.id.tv_cloaking, "field 'mTvCloaking'", TextView.class);
    // Clickable views are looked up once as a plain View and cast separately, so the same instance
    // feeds both the typed activity field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_message_notification, "field 'mIvMessageNotification' and method 'onClick'");
    target.mIvMessageNotification = Utils.castView(view, R.id.iv_message_notification, "field 'mIvMessageNotification'", ImageView.class);
    view7f0902d5 = view;
    // DebouncingOnClickListener ignores a click that follows too quickly after one it has already
    // handled, so a fast double tap reaches target.onClick once; the clicked view is passed
    // through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The listener captures the final target parameter, not this.target, so it would keep
        // calling the activity after unbind nulls the field; unbind avoids that by removing every
        // listener.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_stealth_access, "field 'mIvMineStealthAccess' and method 'onClick'");
    target.mIvMineStealthAccess = Utils.castView(view, R.id.iv_mine_stealth_access, "field 'mIvMineStealthAccess'", ImageView.class);
    view7f0902de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_info, "field 'mIvCloseInfo' and method 'onClick'");
    target.mIvCloseInfo = Utils.castView(view, R.id.iv_close_info, "field 'mIvCloseInfo'", ImageView.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_online_remind, "field 'mIvOnlineRemind' and method 'onClick'");
    target.mIvOnlineRemind = Utils.castView(view, R.id.iv_online_remind, "field 'mIvOnlineRemind'", ImageView.class);
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_existLogin, "field 'mTvExistLogin' and method 'onClick'");
    target.mTvExistLogin = Utils.castView(view, R.id.tv_existLogin, "field 'mTvExistLogin'", TextView.class);
    view7f090668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_mine_state, "field 'rly_mine_state' and method 'onClick'");
    target.rly_mine_state = Utils.castView(view, R.id.rly_mine_state, "field 'rly_mine_state'", RelativeLayout.class);
    view7f090522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blacklist, "field 'rl_blacklist' and method 'onClick'");
    target.rl_blacklist = Utils.castView(view, R.id.rl_blacklist, "field 'rl_blacklist'", RelativeLayout.class);
    view7f0904df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_locakepass, "field 'rl_locakepass' and method 'onClick'");
    target.rl_locakepass = Utils.castView(view, R.id.rl_locakepass, "field 'rl_locakepass'", RelativeLayout.class);
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_show_location, "field 'rlyShowLocation' and method 'onClick'");
    target.rlyShowLocation = Utils.castView(view, R.id.rly_show_location, "field 'rlyShowLocation'", RelativeLayout.class);
    view7f090523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_blacklist, "field 'rlOtherBlacklist' and method 'onClick'");
    target.rlOtherBlacklist = Utils.castView(view, R.id.rl_other_blacklist, "field 'rlOtherBlacklist'", RelativeLayout.class);
    view7f090506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These four are bound as plain View with no cast, so any view type at those ids is accepted.
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.view02 = Utils.findRequiredView(source, R.id.view02, "field 'view02'");
    target.view03 = Utils.findRequiredView(source, R.id.view03, "field 'view03'");
    target.rlCloseInfo = Utils.findRequiredViewAsType(source, R.id.rl_close_info, "field 'rlCloseInfo'", RelativeLayout.class);
    target.view04 = Utils.findRequiredView(source, R.id.view04, "field 'view04'");
    target.rlOnlineNotice = Utils.findRequiredViewAsType(source, R.id.rl_online_notice, "field 'rlOnlineNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pass, "field 'rlChangePass' and method 'onClick'");
    target.rlChangePass = Utils.castView(view, R.id.rl_change_pass, "field 'rlChangePass'", RelativeLayout.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Only looked up, with no listener, so it is not kept in a view7f... field and unbind just
    // nulls it on the activity.
    target.rlYinshenFangwen = Utils.findRequiredViewAsType(source, R.id.rl_yinshen_fangwen, "field 'rlYinshenFangwen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.retry_cache, "field 'retryCache' and method 'onClick'");
    target.retryCache = Utils.castView(view, R.id.retry_cache, "field 'retryCache'", RelativeLayout.class);
    view7f0904b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the activity's views can still
    // be nulled below.
    MineSettingActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree; any use of these
    // fields after unbind will see null.
    target.mTitleBar = null;
    target.mIvArrow = null;
    target.mTvOnlineState = null;
    target.mIvOnlineState = null;
    target.mIvArrow01 = null;
    target.mTvIsShowLocation = null;
    target.mIvArrow02 = null;
    target.mTvBlacklist = null;
    target.mIvArrow03 = null;
    target.mTvCloaking = null;
    target.mIvMessageNotification = null;
    target.mIvMineStealthAccess = null;
    target.mIvCloseInfo = null;
    target.mIvOnlineRemind = null;
    target.mTvCache = null;
    target.mTvExistLogin = null;
    target.rly_mine_state = null;
    target.rl_blacklist = null;
    target.rl_locakepass = null;
    target.rlyShowLocation = null;
    target.rlOtherBlacklist = null;
    target.view01 = null;
    target.view02 = null;
    target.view03 = null;
    target.rlCloseInfo = null;
    target.view04 = null;
    target.rlOnlineNotice = null;
    target.rlChangePass = null;
    target.rlYinshenFangwen = null;
    target.retryCache = null;

    // Listeners are detached from the views kept in this object because each anonymous listener
    // holds the activity; each reference is then cleared as well.
    view7f0902d5.setOnClickListener(null);
    view7f0902d5 = null;
    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f090668.setOnClickListener(null);
    view7f090668 = null;
    view7f090522.setOnClickListener(null);
    view7f090522 = null;
    view7f0904df.setOnClickListener(null);
    view7f0904df = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    view7f090523.setOnClickListener(null);
    view7f090523 = null;
    view7f090506.setOnClickListener(null);
    view7f090506 = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f0904b2.setOnClickListener(null);
    view7f0904b2 = null;
  }
}
