/*
 * Hosts a one-to-one chat. The activity mounts a chat fragment built from its own intent extras,
 * loads the partner's nickname and avatar into a preference cache and the title bar, and passes
 * media picked from the album to the fragment as image or video messages. A rose-gift flow starts
 * from an event-bus message carrying the count and checks it against the stored balance. It then
 * collects the payment password in a pay dialog, posts the gift to the server and, once the server
 * accepts, sends a command message to the partner before showing a result popup. Server calls use
 * the chat username with its first 11 characters removed, so every request depends on
 * toChatUsername being set in onCreate.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.SendRolseStatusPopup;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.bean.home.UserInfoTopBean;
import com.ixvera.xiaowennuan.ui.fragment.message.EmChatFragmnet;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.MediaFile;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 聊天页面
 */
public class EmChatActivity extends EaseBaseActivity {
    private static final String TAG = "EmChatActivity";
    /**
     * Chat fragment added in onCreate; picked images and videos are handed to it for sending.
     */
    private EmChatFragmnet easeChatFragment;
    /**
     * Last profile parsed in getFriendsInfo; null until that request succeeds.
     */
    private UserInfoTopBean userInfoTopBean;

    private EasePreferencesUtils preferencesUtils;

    private int chatType;
    /**
     * Hyphenate username of the partner, taken from the userId extra; sendRoles and getFriendsInfo
     * strip its first 11 characters, e.g. "xiaowennuan42" gives the server id "42".
     */
    private String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_em_chat);

        // Looked up here because every gift-result popup is anchored below this view.
        container = findViewById(R.id.container);
        preferencesUtils = new EasePreferencesUtils(this);

        // Defaults to 1 when the extra is absent.
        chatType = getIntent().getIntExtra("chatType", 1);
        toChatUsername = getIntent().getStringExtra("userId");
        easeChatFragment = new EmChatFragmnet();
        // The fragment receives the same extras, so it opens the same conversation this activity
        // reads toChatUsername from.
        easeChatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, easeChatFragment).commit();
        // 取对方昵称头像：聊天标题、消息行和消息页会话列表都读这份缓存
        getFriendsInfo();
    }

    private FrameLayout container;

    private void setStatusBar() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so getIntent returns the new extras from here on.
        setIntent(intent);

        // a different chat partner restarts the activity
        String username = intent.getStringExtra("userId");
        // toChatUsername still holds the partner of the current screen; a missing userId compares
        // unequal and also restarts.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            // Finishing and then starting the same intent opens a fresh activity for the other
            // conversation.
            finish();
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, and only the first selected item is used in either
        // request.
        if (resultCode == RESULT_OK) {
            // Request 2 accepts images or videos, request 1 images only.
            if (requestCode == 2) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (MediaFile.isVideoFileType(resultPhotos.get(0).path)) {
                    String path = resultPhotos.get(0).path;

                    // The thumbnail goes into the Hyphenate image directory under a timestamped
                    // name, so picks made at different milliseconds get distinct files.
                    File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                    try {
                        FileOutputStream fos = new FileOutputStream(file);
                        Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(path, 3);
                        // Written as JPEG at quality 100 and closed before the path is handed to
                        // the fragment.
                        ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        // Duration is divided by 1000 with truncation, e.g. 15300 becomes 15.
                        easeChatFragment.sendVideoMessage(path, file.getAbsolutePath(), (int) (resultPhotos.get(0).duration / 1000L));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    easeChatFragment.sendImageMessage(resultPhotos.get(0).path);
                }
            } else if (requestCode == 1) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                easeChatFragment.sendImageMessage(resultPhotos.get(0).path);
            }
        }
    }

    /**
     * Most recent gift-result popup; replaced on every send outcome.
     */
    private SendRolseStatusPopup rolseStatusPopup;//发送结果

    @Override
    protected boolean isRegisteredEventBus() {
        // Turns on delivery to onReceiveEvent; the gift flow starts only from there.
        return true;
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        super.onReceiveEvent(eventMessage);

        if (eventMessage.getType() == HandlerCode.CHATSENDROLEMESSAGE) {
            // The event data is the rose count as a decimal string; parseInt throws on anything
            // else.
            String rolenumer = (String) eventMessage.getData();
            // Compares the count with the stored balance as numbers, e.g. "10" against a balance
            // of "8.5" is refused with a low-balance toast, while "8" goes on.
            if (Integer.parseInt(rolenumer) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {//超过余额
                ToastUtils.showToastFailure(this, "余额不足，请去充值！");
            } else {
                //跳转到验证页面
                if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                    Bundle bundle = new Bundle();
                    // Text shown in the pay dialog, naming the rose count.
                    bundle.putString("extra_content", "赠送玫瑰" + rolenumer + "朵");
                    PayFragment fragment = new PayFragment();
                    fragment.setArguments(bundle);
                    fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                        @Override
                        public void onInputFinish(String pwd) {
                            // The typed password goes straight into the request, and the dialog
                            // closes right after the request is queued.
                            sendRoles(rolenumer, pwd);
                            fragment.dismiss();
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "Pay");
                } else {
                    new AlertDialog(this).builder()
                            .setGone()
                            .setTitle("温馨提示")
                            .setMsg("您还没设置支付密码是否去设置？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("settingpass", "settingpass");
                                    App.openActivity(EmChatActivity.this, ChangePassconfirmActivity.class, bundle);
                                }
                            }).show();
                }
            }
        }
    }

    /**
     * 赠送玫瑰花
     */
    private void sendRoles(final String et_roles_num, String pwd) {

        // Drops the 11-character prefix to get the server user id; a username shorter than 11
        // characters throws here.
        String to_user_id = toChatUsername.substring(11, toChatUsername.length());

        // Stays up until one of the three callbacks runs; each of them dismisses it.
        final IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        //赠送接口
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num)
                .addParam("from_id", to_user_id)
                .addParam("paypass", pwd)
                .post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        iosLoadDialog.dismiss();
                        //发送环信自定义消息
                        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        message.setChatType(EMMessage.ChatType.Chat);
                        message.setAttribute("em_rose_num", et_roles_num);
                        message.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                        message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                        message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                        String action = "com.xwn.sendroles";
                        EMCmdMessageBody body = new EMCmdMessageBody(action);
                        // Rebuilds the Hyphenate username by putting the stripped prefix back in
                        // front of the id.
                        String username = "xiaowennuan" + to_user_id;
                        message.setTo(username);
                        message.addBody(body);
                        EMClient.getInstance().chatManager().sendMessage(message);

                        // Popup mode 2 on success and mode 3 with the server message on error;
                        // both drop below container.
                        rolseStatusPopup = new SendRolseStatusPopup(EmChatActivity.this, 2, to_user_id, "");
                        rolseStatusPopup.showAsDropDown(container);

                    }

                    @Override
                    public void onError(int code, String msg) {
                        iosLoadDialog.dismiss();
                        rolseStatusPopup = new SendRolseStatusPopup(EmChatActivity.this, 3, to_user_id, msg);
                        rolseStatusPopup.showAsDropDown(container);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        // A connection failure shows a toast instead of the result popup.
                        ToastUtils.showToastFailure(EmChatActivity.this, "连接服务器失败");
                    }
                });
    }


    //获取聊天好友的个人信息
    public void getFriendsInfo() {
        // Same prefix stripping as sendRoles; this runs from onCreate, so a malformed userId fails
        // as soon as the screen opens.
        String to_user_id = toChatUsername.substring(11, toChatUsername.length());

        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.OTHERPARTYTOPINFO)
                .addParam("user_id", to_user_id)
                .post()
                .build()
                .enqueue(this, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        userInfoTopBean = JSONUtils.jsonString2Bean(response, UserInfoTopBean.class);
                        // Cache keys put the prefix back in front of the server-returned id,
                        // matching the Hyphenate username form.
                        preferencesUtils.setSaveOtherNickName("xiaowennuan" + userInfoTopBean.getId(), userInfoTopBean.getUser_nickname());
                        preferencesUtils.setSaveOtherHeader("xiaowennuan" + userInfoTopBean.getId(), userInfoTopBean.getHead_img());
                        // 第一次聊天时标题栏在昵称缓存之前已建好
                        ((EaseTitleBar) findViewById(R.id.ease_title_bar)).setTitle(userInfoTopBean.getUser_nickname());
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The toast is posted through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastFailure(EmChatActivity.this, "~连接服务器失败~");
                            }
                        });

                    }
                });
    }
}
