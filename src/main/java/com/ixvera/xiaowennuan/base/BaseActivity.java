/*
 * Abstract base that screens extend to get a fixed startup sequence, keyboard dismissal on outside
 * taps, and gift sending driven by the event bus. onCreate first guards against a duplicate
 * launcher instance and registers with AppManager. It then applies the status bar, inflates the
 * layout from getLayoutId, binds views with ButterKnife, runs initData, and subscribes to EventBus
 * if the subclass opts in. A SENDROLEMESSAGE event received on the main thread leads to sendRoles.
 * That method posts the gift to the backend and, on success, sends an instant message carrying the
 * rose count, then shows a status popup.
 */
package com.ixvera.xiaowennuan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.ActivityManagerUtils;
import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.GiftPopup;
import com.ixvera.xiaowennuan.popu.SendRolseStatusPopup;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.ixvera.xiaowennuan.utils.DensityUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * baseActivity基类
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * This same activity typed as Activity; it is assigned in onCreate just before setStatusBar
     * reads it.
     */
    public Activity mContext;
    Unbinder unbinder;
    protected GiftPopup giftPopup;
    /**
     * Replaced by a new popup on every gift result, so it refers only to the most recent one.
     */
    private SendRolseStatusPopup rolseStatusPopup;
    /**
     * Created at the very end of onCreate, after initData, so it is still null while a subclass
     * runs initData; showSuccessDialog depends on it.
     */
    private EasePreferencesUtils priPreferencesUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //!isTaskRoot() 判断当前activity是不是所在任务栈的根
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // The order below matters. mContext must be set before setStatusBar reads it, the layout
        // must exist before ButterKnife can find views, and initData runs after binding so
        // subclasses can use bound views there.
        AppManager.getInstance().addActivity(this);
        mContext = this;
        setStatusBar();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this, this);
        initData();
        // Because subscription happens after initData, a pending sticky EventMessage reaches
        // onReceiveStickyEvent only after the subclass has finished its setup.
        if (isRegisteredEventBus()) {
            EventBusUtils.register(this);
        }
        priPreferencesUtils = new EasePreferencesUtils(mContext);
    }

    //获取屏幕的根视图
    protected void clearFocus() {
        View view = getWindow().getDecorView().getRootView().findFocus();//抓取点击到的EditView的View,不是编辑控件自身
        if (view != null && view instanceof EditText) {
            ScreenUtils.closeKeybord((EditText) view, mContext);
        }
    }

    /**
     * 判断是否点击EditText内部 获取触摸点
     */
    public boolean isClickEt(View view, MotionEvent event) {
        // Despite its name, this returns true when the touch lies outside the focused EditText.
        // The box is the field's window position plus its size, and the comparison is strict, so a
        // touch exactly on an edge counts as outside. Example: a field at (100, 200) that is 300
        // wide and 50 tall spans x 100–400 and y 200–250. A touch at (50, 220) is outside, so the
        // result is true. A null or non-EditText focus returns false.
        if (view != null && view instanceof EditText) {//触摸点对象是EdiText
            int[] location = {0, 0};
            view.getLocationInWindow(location);   //获取当前控件在屏幕中的位置。
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 监听触摸点,判断是否点击点在EditText区域之外
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-down that starts a gesture is inspected, so the keyboard is hidden at
        // most once per touch sequence and the event is still passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();//返回当前聚焦的view
            if (isClickEt(view, ev)) {// 点击非EtitText区域，关闭输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) //点击非EtitText区域，关闭输入法
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Requires the subclass layout to contain center_title and rl_back; without them findViewById
     * returns null and the call fails. The back button removes this activity from
     * ActivityManagerUtils before finishing it.
     */
    protected void initTitle(String title) {
        ((TextView) findViewById(R.id.center_title)).setText(title);
        ((RelativeLayout) findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.remove(BaseActivity.this);
                finish();
            }
        });
    }

    /**
     * Called once from onCreate, after views are bound but before EventBus registration and before
     * priPreferencesUtils exists.
     */
    protected abstract void initData();

    protected abstract int getLayoutId();

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        // Runs before setContentView and uses the two hooks below, so subclasses can change the
        // colour (a colour resource id) and icon contrast without overriding this method.
        StatusBarUtils.setStatusBarColor(mContext, getStatusBarColor());
        StatusBarUtils.setAndroidNativeLightStatusBar(mContext, needStatusBarDarkText());
    }

    protected int getStatusBarColor() {
        return R.color.statue_bg_color;
    }

    protected boolean needStatusBarDarkText() {
        return true;
    }

    /**
     * 子类重写该方法来控制EventBus的订阅
     * <p>
     * 绝大多数页面不需要订阅EventBus,所以默认false
     */
    protected boolean isRegisteredEventBus() {
        // Return true to receive onReceiveEvent and onReceiveStickyEvent; gift sending via
        // SENDROLEMESSAGE works only in activities that opt in.
        return false;
    }

    /**
     * 子类重写该方法来控制是否需要 fitsSystemWindows
     * <p>
     * 默认true
     */
    protected boolean needFitsSystemWindows() {
        return true;
    }

    public void toastFailure(String msg) {
        ToastUtils.showToastFailure(this, msg);
    }

    public void toastSuccess(String msg) {
        ToastUtils.showToastSuccess(this, msg);
    }


    /**
     * 粘性事件消息处理[除非有特殊用处，否则不建议使用]
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyEvent(EventMessage msg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
        if (isRegisteredEventBus()) {
            EventBusUtils.unregister(this);
        }
        //去除转场动画
        overridePendingTransition(0, 0);
    }

    /**
     * Focus is requested first because the input method shows only for the focused view;
     * SHOW_IMPLICIT lets the system decline to show it.
     */
    public void showInput(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 常规事件的消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage message) {
        // The event's data is the rose count and must be a String, or the cast throws. Its content
        // is the recipient id and its pass is the payment password. All other types are ignored
        // here.
        switch (message.getType()) {
            case HandlerCode.SENDROLEMESSAGE:
                sendRoles((String) message.getData(), message.getContent(), message.getPass());
                break;

            default:
                break;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //去除转场动画
        overridePendingTransition(0, 0);
    }


    public void showProgress() {

    }

    public void closeProgress() {
    }

    /**
     * 赠送玫瑰
     */
    private void sendRoles(String et_roles_num, String from_id, String payPass) {
        // The loading dialog is dismissed in all three callbacks, so it closes whatever the
        // outcome.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();

        // The from_id parameter carries the recipient's id, taken from the event content.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num)
                .addParam("from_id", from_id)
                .addParam("paypass", payPass)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {

                        iosLoadDialog.dismiss();

                        //环信逻辑，赠送礼品新建一条消息，礼品为该message属性
                        EMMessage message = EMMessage.createTxtSendMessage(" ", "xiaowennuan" + from_id);
                        message.setAttribute("em_rose_num", et_roles_num);
                        message.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                        message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                        message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                        EMClient.getInstance().chatManager().sendMessage(message);

                        // Popup state 2 is the success variant and gets no text; state 3 below
                        // carries the server's error message.
                        rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, from_id, "");
                        rolseStatusPopup.showAsDropDown(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, from_id, msg);
                        rolseStatusPopup.showAsDropDown(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }

                    // A network failure shows only a toast: no status popup and no IM message.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "连接服务器失败");
                    }
                });
    }

    /**
     * 赠送失败对话框
     */
    private void showErrorDialog(final String title, final String error) {
        // Uses the same layout as the success dialog but hides the avatar, status and count views,
        // showing only the failure icon and message.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_send_rolse_status, null);
        ImageView iv_send_status = inflate.findViewById(R.id.iv_send_status);
        TextView tv_send_status = inflate.findViewById(R.id.tv_send_status);
        RoundedImageView riv_header = inflate.findViewById(R.id.riv_header);
        TextView tv_status = inflate.findViewById(R.id.tv_status);
        TextView tv_nick = inflate.findViewById(R.id.tv_nick);
        TextView tv_num = inflate.findViewById(R.id.tv_num);
        TextView tv_send = inflate.findViewById(R.id.tv_send);
        //弹出的对话框
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog01);

        alertDialog.setContentView(inflate);
        Window window = alertDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.take_photo_anim);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Display width in pixels, so the dialog spans the screen; the 195 dp height is converted
        // to pixels so it scales with density.
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = DensityUtil.dip2px(mContext, 195); // 高度
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setCancelable(true);
        alertDialog.show();
        iv_send_status.setImageResource(R.mipmap.sendrolse_error);
        riv_header.setVisibility(View.GONE);
        tv_status.setVisibility(View.GONE);
        tv_num.setVisibility(View.GONE);
        tv_nick.setText("提示：" + error);
        tv_send_status.setText("赠送失败！");
        // Only this exact server text switches the button to a recharge prompt; any other wording
        // gets a plain confirm button.
        if (error.equals("支付密码错误!")) {
            tv_send.setText("立即充值");
        } else {
            tv_send.setText("确定");
        }

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the recharge case the dialog is not dismissed and stays open beneath the
                // recharge screen.
                if (error.equals("支付密码错误!")) {
                    App.openActivity(mContext, MineRechargeActivity.class);
                } else {
                    alertDialog.dismiss();

                }
            }
        });

        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });

    }

    private void showSuccessDialog(String numberId) {
        // Nickname and avatar are read from preferences keyed by the same prefixed IM id used when
        // sending, so they are whatever was cached for that chat partner.
        String otherNickName = priPreferencesUtils.getOtherNickName("xiaowennuan" + numberId);
        String otherHeadUrl = priPreferencesUtils.getOtherHeadUrl("xiaowennuan" + numberId);

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_send_rolse_status, null);
        ImageView iv_send_status = inflate.findViewById(R.id.iv_send_status);
        TextView tv_send_status = inflate.findViewById(R.id.tv_send_status);
        RoundedImageView riv_header = inflate.findViewById(R.id.riv_header);
        TextView tv_status = inflate.findViewById(R.id.tv_status);
        TextView tv_nick = inflate.findViewById(R.id.tv_nick);
        TextView tv_num = inflate.findViewById(R.id.tv_num);
        TextView tv_send = inflate.findViewById(R.id.tv_send);
        //弹出的对话框
        final Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        alertDialog.setContentView(inflate);
        Window window = alertDialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.take_photo_anim);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = DensityUtil.dip2px(mContext, 195); // 高度
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // Unlike the error dialog, the avatar, status and count views are shown, and the avatar
        // falls back to the default header image.
        iv_send_status.setImageResource(R.mipmap.send_success_icon);
        tv_send_status.setText("赠送成功！");
        riv_header.setVisibility(View.VISIBLE);
        tv_status.setVisibility(View.VISIBLE);
        tv_num.setVisibility(View.VISIBLE);
        ImageUtils.getPic(otherHeadUrl, riv_header, mContext, R.mipmap.ic_default_header);
        tv_nick.setText(otherNickName);
        EventBusUtils.post(new EventMessage<>(306));

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });
        tv_send.setText("确定");

        tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
            }
        });

    }


}
