/*
 * Builds a profile action menu and shows it as a dropdown under an anchor view. initMenuPop() must
 * run before showMenuPop(), because it creates the PopupWindow that showMenuPop() displays. Each
 * menu item dismisses the popup and then calls the matching method on the listener, if one is set.
 * Showing the menu dims the Activity window to 60% alpha, and the dismiss listener restores it to
 * full opacity.
 */
package com.ixvera.xiaowennuan.popu;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.xiaowennuan.R;

public class UserInfoAddPop {

    /**
     * This single shared instance holds the listener and the popup. When getInstance replaces it,
     * both have to be set up again.
     */
    private static UserInfoAddPop mInstance;

    @BindView(R.id.tv_send_chat_groud)
    TextView tvSendChatGroud;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.tv_add_blacklist)
    TextView tvAddBlacklist;
    @BindView(R.id.tv_add_toshu)
    TextView tvAddToshu;
    @BindView(R.id.tv_add_yinshen)
    TextView tvAddYinshen;

    /**
     * This stays null until initMenuPop() runs. Every click handler and showMenuPop() depend on
     * it.
     */
    private PopupWindow menuPop;
    private Activity mContext;

    public UserInfoAddPop(Activity context) {
        this.mContext = context;
    }

    /**
     * The Activity from the last call is kept in the static instance; a call from another Activity
     * (a later profile) replaces the instance, so the menu dims the screen it is shown on.
     */
    public static synchronized UserInfoAddPop getInstance(Activity context) {
        if (mInstance == null || mInstance.mContext != context) {
            mInstance = new UserInfoAddPop(context);
        }
        return mInstance;
    }

    private OnMenuPopClickListener mOnMenuPopClickListener;

    public interface OnMenuPopClickListener {
        void onGroupChat();

        void onAddFriend();

        void onAddBlacklist();

        void onAddTousu();

        void onAddYinShsen();
    }

    public void setOnMenuPopClickListener(OnMenuPopClickListener onItemClickListener) {
        this.mOnMenuPopClickListener = onItemClickListener;
    }


    /**
     * Each call inflates a fresh layout, rebinds the fields to it and replaces menuPop, so earlier
     * views are dropped.
     */
    public void initMenuPop() {

        View view = mContext.getLayoutInflater().inflate(R.layout.pop_home_add_layout, null);

        ButterKnife.bind(this, view);

        tvSendChatGroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed before the callback runs, so the dim is lifted even if the
                // callback opens a new screen.
                menuPop.dismiss();
                if (mOnMenuPopClickListener != null) {
                    mOnMenuPopClickListener.onGroupChat();
                }
            }
        });

        tvAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPop.dismiss();
                if (mOnMenuPopClickListener != null) {
                    mOnMenuPopClickListener.onAddFriend();
                }
            }
        });

        tvAddBlacklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPop.dismiss();
                if (mOnMenuPopClickListener != null)
                    mOnMenuPopClickListener.onAddBlacklist();
            }
        });

        tvAddToshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPop.dismiss();
                if (mOnMenuPopClickListener != null)
                    mOnMenuPopClickListener.onAddTousu();
            }
        });

        tvAddYinshen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPop.dismiss();
                if (mOnMenuPopClickListener != null)
                    mOnMenuPopClickListener.onAddYinShsen();
            }
        });

        menuPop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Being focusable and touchable outside lets a tap outside the menu or the back key close
        // it. Either way, the dismiss listener restores the window.
        menuPop.setFocusable(true);
        menuPop.setOutsideTouchable(true);
        menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = mContext.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.alpha = 1f;
                window.setAttributes(localLayoutParams);
            }
        });
    }

    /**
     * This must be called after initMenuPop(), or menuPop is still null here.
     */
    public void showMenuPop(View view) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.alpha = 0.6f;
        window.setAttributes(localLayoutParams);

        // For a menu 100dp wide, this x offset puts its right edge 10dp inside the anchor's right
        // edge. The y offset raises it 10dp. For example, at density 2 with a 40 px anchor, x is
        // -(200 - 40 + 20) = -180 and y is -20.
        menuPop.showAsDropDown(view, -(DensityUtil.dip2px(mContext, 100)-view.getWidth()+DensityUtil.dip2px(mContext, 10)), -DensityUtil.dip2px(mContext, 10));
    }

}
