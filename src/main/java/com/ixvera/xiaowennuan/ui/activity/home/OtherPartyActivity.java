/*
 * Shows another user's profile, identified by the "other_user_id" intent extra, and lets the
 * viewer act on that user. At start it records a visit, loads the profile header and then the like
 * status, and sets up a four-tab pager. The like button, the rose button and the overflow menu
 * call server endpoints and send command messages through the chat SDK. Liking requires face
 * verification first: a dialog takes an uploaded front-face photo, a capture activity is opened,
 * and the captured image comes back as an event, is uploaded, and is checked against that photo.
 * The fields `userInfoTopBean` and `status` are filled by the network callbacks, and the click
 * handlers read them later.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.ixvera.commoncore.utils.DensityUtil;
import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.activity.ComplainActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.SendRolseStatusPopup;
import com.ixvera.xiaowennuan.popu.UserInfoAddPop;
import com.ixvera.xiaowennuan.ui.activity.message.EmChatActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.ChangePassconfirmActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRechargeActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.VIPCenterActivity;
import com.ixvera.xiaowennuan.ui.adapter.mine.MyPagerAdapter;
import com.ixvera.xiaowennuan.ui.bean.home.UserInfoTopBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBasiBean;
import com.ixvera.xiaowennuan.utils.ClickUtils;
import com.ixvera.xiaowennuan.utils.GlideEngine;
import com.ixvera.xiaowennuan.utils.ImgErToFileUtil;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.ixvera.xiaowennuan.widget.NoScrollViewPager;
import com.ixvera.xiaowennuan.widget.PayFragment;
import com.ixvera.xiaowennuan.widget.PayPwdView;
import com.ixvera.xiaowennuan.widget.pop.PopVip;
import com.google.android.material.tabs.TabLayout;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.hyphenate.helpdesk.callback.Callback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

/**
 * Also receives the overflow-menu callbacks from UserInfoAddPop, because the activity registers
 * itself as that popup's listener each time the right-hand title icon is tapped.
 */
public class OtherPartyActivity extends BaseActivity implements UserInfoAddPop.OnMenuPopClickListener {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_right_clike)
    ImageView ivRightClike;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_mine_info)
    ImageView ivMineInfo;
    @BindView(R.id.tv_mine_nickname)
    TextView tvMineNickname;
    @BindView(R.id.tv_real_name_status)
    TextView tvRealNameStatus;
    @BindView(R.id.iv_mine_sex)
    ImageView ivMineSex;
    @BindView(R.id.tv_mine_age)
    TextView tvMineAge;
    @BindView(R.id.ll_sex_bg)
    LinearLayout llSexBg;
    @BindView(R.id.iv_mine_online)
    ImageView ivMineOnline;
    @BindView(R.id.tv_mine_online)
    TextView tvMineOnline;
    @BindView(R.id.iv_mine_charm_value)
    ImageView ivMineCharmValue;
    @BindView(R.id.tv_mine_charm_value)
    TextView tvMineCharmValue;
    @BindView(R.id.ll_mine_charm_value)
    LinearLayout llMineCharmValue;
    @BindView(R.id.iv_mine_roles)
    ImageView ivMineRoles;
    @BindView(R.id.tv_mine_roles_value)
    TextView tvMineRolesValue;
    @BindView(R.id.ll_mine_roles)
    LinearLayout llMineRoles;
    @BindView(R.id.rl_like_status)
    RelativeLayout rlLikeStatus;
    @BindView(R.id.rl_send_roles)
    RelativeLayout rlSendRoles;
    @BindView(R.id.tv_like_status)
    TextView tvLikeStatus;
    @BindView(R.id.viePager)
    NoScrollViewPager viePager;
    @BindView(R.id.tbly_layout)
    TabLayout tblyLayout;
    @BindView(R.id.iv_like_status)
    ImageView ivLikeStatus;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_close_info)
    TextView tvCloseInfo;
    @BindView(R.id.ll_ss)
    LinearLayout llSs;
    @BindView(R.id.view_hight)
    View viewHight;

    private ArrayList<Fragment> fragmentList;
    /**
     * Null until onGetTopData parses a header response. The like handler checks it for null, but
     * canselLike, sendRoles and the rose popups read it without a check.
     */
    private UserInfoTopBean userInfoTopBean;
    /**
     * Taken from the launching intent in initTablayout. Most requests send it as "from_id", and
     * chat command messages are addressed to it with the chat prefix added in front.
     */
    private String other_user_id;

    private EasePreferencesUtils priPreferencesUtils;

    /**
     * Read from the intent with a default of 0.
     */
    private int GIVE_ROSE = 0;

    /**
     * Raw like-status code from onGetData: "0", "1" or "2", and empty until the first response
     * arrives. The like handler dispatches on it, so with the empty value a tap matches no branch
     * and does nothing. The rose handler blocks only on "0".
     */
    private String status = "";
    private SendRolseStatusPopup rolseStatusPopup;
    /**
     * Points at the "riv_name" image of whichever dialog was built last, either the face dialog or
     * the rose dialog. Upload callbacks draw the chosen photo into it.
     */
    private RoundedImageView riv_face;
    private AlertDialog myDialog;
    /**
     * Holds only the face-verification dialog. The rose dialog and the upload picker use local
     * dialogs of the same name.
     */
    private Dialog alertDialog;
    /**
     * Server path of the photo picked in the face dialog. uploadFaceImage also redraws it after a
     * captured image is uploaded.
     */
    private String head_img;
    /**
     * Photos returned by the camera or album picker, replaced on each result before uploudImg
     * sends them.
     */
    List<Photo> mSelected = new ArrayList<>();
    /**
     * Directory and name given to ImgErToFileUtil when a captured face image is decoded to disk.
     * The name is generated once per activity instance, so every capture in one visit is written
     * under the same name.
     */
    String filepath = Environment.getExternalStorageDirectory().getPath();
    String fileName = UUID.randomUUID().toString() + ".jpg";
    /**
     * ID the server returns for the uploaded captured face image. It is passed on to verifyFace.
     */
    private String image_id;
    /**
     * ID of the front-face photo uploaded from the face dialog. The "start face check" button
     * refuses to continue while it is null or empty.
     */
    private String imageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_party;
    }

    /**
     * Order matters: initTablayout reads other_user_id from the intent, and addFangWenjilu sends
     * it, so the tab setup has to run first.
     */
    @Override
    protected void initData() {
        priPreferencesUtils = new EasePreferencesUtils(mContext);
        //获取状态栏高度
        int statusHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // The spacer view is given the status-bar height so the header starts below the
        // transparent status bar that getStatusBarColor requests.
        ViewGroup.LayoutParams params = viewHight.getLayoutParams();
        // 重新设置view的高度
        params.height = statusHeight;

        initTablayout();

        addFangWenjilu();

        // Initializes the face SDK with the license constants. This happens on every profile open,
        // before the capture activity can be launched from the face dialog.
        initLib();

    }

    /**
     * Posts a visit record for the viewed user. Success and server errors are only logged; a
     * network failure shows a toast.
     */
    private void addFangWenjilu() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADDHISTORY)
                .addParam("from_id", other_user_id)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                Log.e("测试的数据成功:", msg);

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("测试的数据失败:", msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "连接服务器失败");
            }
        });

    }


    /**
     * 获取喜欢状态
     */
    private void onGetData() {

        // Asks the server for the relationship state with the viewed user. The response body is a
        // single code, which is stored in `status` and drives the like button's icon and label.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGELIKESTATUS)
                .addParam("from_id", other_user_id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        status = response;

                        // Codes other than "0", "1" and "2" are still stored in `status`, but they
                        // leave the button as it was.
                        switch (response) {
                            case "0":
                                ivLikeStatus.setImageResource(R.mipmap.unlike_icon);
                                tvLikeStatus.setText("喜欢ta");
                                break;
                            case "1":
                                ivLikeStatus.setImageResource(R.mipmap.like_icon);
                                tvLikeStatus.setText("已喜欢");
                                break;
                            // Code "2" hides the heart icon and relabels the button, and a later
                            // tap with this code opens the chat screen instead of changing the
                            // like.
                            case "2":
                                ivLikeStatus.setVisibility(View.GONE);
                                tvLikeStatus.setText("发送消息");
                                break;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);


                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "连接服务器失败");

                    }
                });

    }

    /**
     * Reads the intent extras, wires the pager to the tab bar, installs the click handlers, and
     * starts the header request, which in turn triggers the like-status request.
     */
    private void initTablayout() {
        other_user_id = mContext.getIntent().getStringExtra("other_user_id");
        GIVE_ROSE = mContext.getIntent().getIntExtra("GIVE_ROSE", 0);

        fragmentList = new ArrayList<>();
        FragmentManager fm = getSupportFragmentManager();
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(fm, mContext);

        viePager.setAdapter(myPagerAdapter);
        // With four tabs, an offscreen limit of 3 keeps every page alive once it has been created,
        // so switching tabs does not rebuild fragments.
        viePager.setOffscreenPageLimit(3);

        //tabLayout和viewpager联合
        tblyLayout.setupWithViewPager(viePager);
        //tblyLayout得到tab

        for (int i = 0; i < 4; i++) {
            // The loop is fixed at four, so the adapter must supply at least four pages; otherwise
            // getTabAt returns null and setCustomView throws.
            TabLayout.Tab tab = tblyLayout.getTabAt(i);
            View tabView = myPagerAdapter.getCustomView(i);
            tab.setCustomView(tabView);

            // Tab 0 is the initial page, so it starts bold with its indicator image visible. The
            // others use INVISIBLE rather than GONE, so their layout keeps the indicator's space.
            if (i == 0) {
                TextView tv_tab_name = tabView.findViewById(R.id.tv_tab_name);
                tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ImageView iv_tab_img = tabView.findViewById(R.id.iv_tab_img);
                iv_tab_img.setVisibility(View.VISIBLE);
            } else {
                ImageView iv_tab_img = tabView.findViewById(R.id.iv_tab_img);
                iv_tab_img.setVisibility(View.INVISIBLE);


            }
        }
        //添加tab切换监听
        tblyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selecting a tab bolds its label, shows its indicator and moves the pager;
            // onTabUnselected reverses the style on the tab being left.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                ImageView iv_tab_img = tab.getCustomView().findViewById(R.id.iv_tab_img);

                tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_tab_img.setVisibility(View.VISIBLE);
                viePager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                ImageView iv_tab_img = tab.getCustomView().findViewById(R.id.iv_tab_img);
                tvTabName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_tab_img.setVisibility(View.INVISIBLE);
            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherPartyActivity.this.finish();
            }
        });


        onGetTopData();

        // Like-button flow: a face status of 0 opens the face dialog, 1 goes on to the account
        // check, and any other value does nothing.
        rlLikeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.mPreferenceProvider.getIsFace() == 0) { //未认证
                    showFaceDialog();

                } else if (App.mPreferenceProvider.getIsFace() == 1) {

                    // Taps are ignored until the header request has filled userInfoTopBean.
                    if (userInfoTopBean != null) {
                        // The account state is fetched again on each tap. Status 0 means the
                        // account is disabled, and the server's reason is shown; only status 1
                        // continues.
                        BaseOkHttpClient.newBuilder()
                                .url(NetUrlUtils.SEAL_NUM)
                                .post()
                                .build().enqueue(mContext, new BaseCallBack<String>() {
                            @Override
                            public void onSuccess(String response, String msg) {
                                SealBean sealBean = JSONUtils.jsonString2Bean(response, SealBean.class);
                                if (sealBean != null) {
                                    if (sealBean.getStatus() == 0) {//封号，不能登录
                                        toastFailure("您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                                    } else if (sealBean.getStatus() == 1) {

                                        // Liking yourself is rejected before any like request is
                                        // sent.
                                        if (other_user_id.equals(App.mPreferenceProvider.getUId())) {
                                            toastFailure("不能喜欢自己");
                                            return;
                                        }

                                        // Dispatch on the last like-status code: "2" opens the
                                        // chat screen, "0" sends a like, and "1" removes it.
                                        if (status.equals("2")) {
                                            //进入聊天界面
                                            Bundle b = new Bundle();
                                            // The chat ID is the app's fixed prefix followed by
                                            // the profile's numeric id, the same form used as the
                                            // address of command messages in this class.
                                            b.putString("userId", "xiaowennuan" + userInfoTopBean.getId());
                                            b.putInt("chatType", 1);
                                            App.openActivity(mContext, EmChatActivity.class, b);
                                        } else if (status.equals("0")) {
                                            sendLikeStatus();
                                        } else if (status.equals("1")) {
                                            canselLike(other_user_id);
                                        }


                                    }
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.showToastFailure(mContext, msg);
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                            }
                        });


                    }


                }


            }
        });

        // Rose-button flow: a double-click guard, then the same account check as the like button,
        // then the like-status gate, then a check that a payment password has been set.
        rlSendRoles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                BaseOkHttpClient.newBuilder()
                        .url(NetUrlUtils.SEAL_NUM)
                        .post()
                        .build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        SealBean sealBean = JSONUtils.jsonString2Bean(response, SealBean.class);
                        if (sealBean != null) {
                            if (sealBean.getStatus() == 0) {//封号，不能登录
                                toastFailure("您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                            } else if (sealBean.getStatus() == 1) {
                                // Only code "0" blocks sending. Codes "1" and "2", and an empty
                                // status before the first load, all continue to the payment step.
                                if (status.equals("0")) {
                                    toastFailure("您还没喜欢对方，无法发送玫瑰");
                                    return;
                                } else {//已喜欢
                                    // A stored value of "2" means a payment password exists and
                                    // the rose dialog opens. Any other value offers to open the
                                    // password screen with the "settingpass" marker in its bundle.
                                    if (App.mPreferenceProvider.getIsPassword().equals("2")) {
                                        showRolesDialog();
                                    } else {
                                        myDialog = new AlertDialog(mContext).builder();
                                        myDialog.setGone().setTitle("温馨提示").setMsg("您还没设置支付密码是否去设置？")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("settingpass", "settingpass");
                                                        App.openActivity(mContext, ChangePassconfirmActivity.class, bundle);

                                                    }
                                                }).show();
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

                    }
                });
            }
        });
    }


    /**
     * 判断是否互相喜欢
     */
    private void judgeLikeEachOther(UserInfoTopBean item) {
        // Runs right after a like is sent. When the server answers "2", it sends a command message
        // to the other user carrying this user's avatar and name, then opens
        // OverallSituationActivity with the other user's avatar and nickname taken from `item`.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", other_user_id)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                // Any response other than "2" does nothing, so no message is sent and no screen is
                // opened.
                if (response.equals("2")) {


                    // A CMD message carries only an action string and attributes, not visible chat
                    // text. The receiver tells these messages apart by the action name set on the
                    // body.
                    EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    emMessage.setChatType(EMMessage.ChatType.Chat);
                    emMessage.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                    emMessage.setAttribute("name", App.mPreferenceProvider.getUserName());
                    EMCmdMessageBody body = new EMCmdMessageBody("com.xwn.like.each.othered");
                    emMessage.setTo("xiaowennuan" + other_user_id);
                    emMessage.addBody(body);
                    //将消息发送到聊天服务器
                    EMClient.getInstance().chatManager().sendMessage(emMessage);

                    Intent intent = new Intent(mContext, OverallSituationActivity.class);
                    intent.putExtra("avatar", item.getHead_img());
                    intent.putExtra("name", item.getUser_nickname());
                    startActivity(intent);


                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

            }
        });

    }


    /**
     * 取消关系
     */
    private void canselLike(String from_id) {
        // Removes the relationship through a GET with state 0 and an empty action_id. On success
        // it may tell the other side to drop the friendship, then reloads the like status so the
        // button updates.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANSELELIKE)
                .addParam("state", 0)
                .addParam("action_id", "")
                .addParam("from_id", from_id)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                ToastUtils.showToastSuccess(mContext, msg);

                // Reads the other_like_status from the header loaded when the page opened; it is
                // not re-fetched here. A value of 2 sends the delete command and posts
                // DEL_CONVERSATION with this user's own prefixed ID.
                if (userInfoTopBean.getOther_like_status() == 2) {
                    //双爱时发送消息给对方，告诉他们删除好友
                    EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    emMessage.setChatType(EMMessage.ChatType.Chat);
                    emMessage.setAttribute("em_delete_id", "xiaowennuan" + from_id);
                    EMCmdMessageBody body = new EMCmdMessageBody("com.xwn.delete_friend");
                    emMessage.setTo("xiaowennuan" + from_id);
                    emMessage.addBody(body);
                    //将消息发送到聊天服务器
                    EMClient.getInstance().chatManager().sendMessage(emMessage);

                    EventBusUtils.post(new EventMessage<>(HandlerCode.DEL_CONVERSATION, "xiaowennuan" + App.mPreferenceProvider.getUId()));
                }
                // The like status is refreshed after every successful removal, so `status` and the
                // button leave the "1" state once the server confirms.
                onGetData();

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

            }
        });

    }

    /**
     * Sends a like as status 2, state 0. On success it refreshes the like button and separately
     * asks whether the like is now mutual; the two requests run independently and can finish in
     * either order.
     */
    private void sendLikeStatus() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGELIKEANOTHER)
                .addParam("from_id", other_user_id)
                .addParam("status", 2)
                .addParam("state", 0)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                toastSuccess(msg);
                onGetData();
                //判断对方是否喜欢了自己
                judgeLikeEachOther(userInfoTopBean);

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext, msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

            }
        });
    }

    /**
     * 送玫瑰
     */
    private void showRolesDialog() {
        // Builds the rose dialog: four preset counts, a count field with minus and plus buttons,
        // the current balance, a recharge link, and a send button that opens the password entry.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rolses, null);
        // This dialog is a local variable, so it is separate from the alertDialog field that
        // verifyFace dismisses.
        Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        // Repoints riv_face at this dialog's image, replacing any face-dialog image it held
        // before.
        riv_face = inflate.findViewById(R.id.riv_name);
        ImageView iv_dismiss = inflate.findViewById(R.id.iv_dismiss);
        ImageView iv_one_roles = inflate.findViewById(R.id.iv_one_roles);
        ImageView iv_two_roles = inflate.findViewById(R.id.iv_two_roles);
        ImageView iv_three_roles = inflate.findViewById(R.id.iv_three_roles);
        ImageView iv_foure_roles = inflate.findViewById(R.id.iv_foure_roles);

        TextView tv_reduce = inflate.findViewById(R.id.tv_reduce);
        EditText et_roles_num = inflate.findViewById(R.id.et_roles_num);
        TextView tv_add = inflate.findViewById(R.id.tv_add);
        TextView tv_send_rolse = inflate.findViewById(R.id.tv_send_rolse);
        TextView tv_roles_num = inflate.findViewById(R.id.tv_roles_num);
        TextView tv_go_pay = inflate.findViewById(R.id.tv_go_pay);

        alertDialog.setContentView(inflate);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // The width is fixed at 343 dp converted to pixels, while the height wraps the content;
        // the face dialog uses the same pattern at 290 dp.
        layoutParams.width = DensityUtil.dip2px(mContext, 343);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.setCancelable(true);
        alertDialog.show();

        // The balance is shown as the raw string kept in preferences; the send check parses the
        // same string as a Double.
        tv_roles_num.setText(App.mPreferenceProvider.getUserMoney());

        et_roles_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // When the field becomes empty it is reset to "0", so the Integer.parseInt calls in
            // the minus, plus and send handlers always receive digits; clearing "99" leaves "0".
            // Calling setText here fires the watcher again, but the text is no longer empty, so it
            // stops.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isNullOrEmpty(et_roles_num.getText().toString())) {
                    et_roles_num.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The first preset starts highlighted. Each preset handler clears the other three
        // highlights and writes its own fixed count into the field.
        iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);

        iv_one_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_one_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.color.transparent);
                et_roles_num.setText("1");

            }
        });

        iv_two_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.color.transparent);

                et_roles_num.setText("99");

            }
        });

        iv_three_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.drawable.shape_yellow_bg);
                iv_foure_roles.setBackgroundResource(R.color.transparent);

                et_roles_num.setText("520");

            }
        });

        iv_foure_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_one_roles.setBackgroundResource(R.color.transparent);
                iv_two_roles.setBackgroundResource(R.color.transparent);
                iv_three_roles.setBackgroundResource(R.color.transparent);
                iv_foure_roles.setBackgroundResource(R.drawable.shape_yellow_bg);

                et_roles_num.setText("1314");

            }
        });

        // Decrements only above 1, so the minus button never takes the count below 1: 5 becomes 4,
        // and 1 stays 1. A field reset to 0 stays at 0.
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(et_roles_num.getText().toString());
                if (i > 1) {
                    i -= 1;
                    et_roles_num.setText(i + "");
                }
            }
        });

        // Increments any value of 0 or more, so 0 becomes 1 and 99 becomes 100. Typing or using
        // the buttons does not move the preset highlight.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int i = Integer.parseInt(et_roles_num.getText().toString());
                if (i >= 0) {
                    i += 1;
                    et_roles_num.setText(i + "");
                }
            }
        });

        tv_send_rolse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Compares the integer count with the balance parsed as a Double. With a balance
                // of "100.5", a count of 99 passes and 520 shows the recharge toast and keeps the
                // dialog open.
                if (Integer.parseInt(et_roles_num.getText().toString()) > Double.valueOf(App.mPreferenceProvider.getUserMoney())) {
                    ToastUtils.showToastFailure(mContext, "余额不足，请去充值！");
                } else {
                    // The rose dialog is closed before the payment sheet opens. The EditText still
                    // holds its text, and sendRoles reads that text later.
                    alertDialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_content", "赠送玫瑰" + et_roles_num.getText().toString() + "朵");
                    PayFragment fragment = new PayFragment();
                    fragment.setArguments(bundle);
                    // When the password is fully entered, the gift request is sent with that
                    // password, and the payment sheet is then dismissed.
                    fragment.setPaySuccessCallBack(new PayPwdView.InputCallBack() {
                        @Override
                        public void onInputFinish(String result) {
                            sendRoles(et_roles_num, alertDialog, result);

                            fragment.dismiss();
                        }
                    });
                    fragment.show(getSupportFragmentManager(), "Pay");

                }
            }
        });
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Opens the recharge screen without closing the rose dialog, so the user can come back to
        // it.
        tv_go_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.openActivity(mContext, MineRechargeActivity.class);

            }
        });

    }

    /**
     * 赠送玫瑰
     */
    private void sendRoles(EditText et_roles_num, Dialog alertDialog, String payPassWord) {

        // Sends the gift request with the count, the recipient's profile id and the payment
        // password, while a blocking loading dialog is shown. Every callback branch dismisses that
        // loading dialog.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ZENGSONGLIWU)
                .addParam("number", et_roles_num.getText().toString())
                .addParam("from_id", userInfoTopBean.getId())
                .addParam("paypass", payPassWord)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                iosLoadDialog.dismiss();

                // On success, a command message tells the recipient the rose count and this user's
                // id, avatar and nickname.
                EMMessage emMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                emMessage.setChatType(EMMessage.ChatType.Chat);
                emMessage.setAttribute("em_rose_num", et_roles_num.getText().toString());
                emMessage.setAttribute("em_userid", App.mPreferenceProvider.getUId());
                emMessage.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
                emMessage.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
                EMCmdMessageBody body = new EMCmdMessageBody("com.xwn.sendroles");
                emMessage.setTo("xiaowennuan" + other_user_id);
                emMessage.addBody(body);
                //将消息发送到聊天服务器
                EMClient.getInstance().chatManager().sendMessage(emMessage);

                // Stores the recipient's avatar and nickname in local preferences under the
                // recipient's prefixed chat ID.
                priPreferencesUtils.setSaveOtherHeader("xiaowennuan" + userInfoTopBean.getId(), userInfoTopBean.getHead_img());
                priPreferencesUtils.setSaveOtherNickName("xiaowennuan" + userInfoTopBean.getId(), userInfoTopBean.getUser_nickname());

                // The result popup is built with mode 2 after success, and in onError with mode 3
                // plus the server message, then centred over the window's decor view.
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 2, userInfoTopBean.getId() + "", "");
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                // Posts event type 306; verifyFace posts the same type after a successful
                // verification.
                EventBusUtils.post(new EventMessage<>(306));
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                rolseStatusPopup = new SendRolseStatusPopup(mContext, 3, userInfoTopBean.getId()+"", msg);
                rolseStatusPopup.showAsDropDown(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "连接服务器失败");

            }
        });


    }

    /**
     * 喜欢ta,进行人脸识别
     */
    private void showFaceDialog() {
        // Builds the face-verification dialog. Tapping its image opens the photo picker, the show
        // button opens the capture activity once a photo has been uploaded, and the other buttons
        // open the VIP screen or close the dialog.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_face_renzheng, null);
        // The dialog is kept in a field so verifyFace can close it after verification succeeds.
        alertDialog = new Dialog(mContext, R.style.dialog01);

        // riv_face now points at this dialog's image, so the photo chosen through showDilogUpload
        // appears inside this dialog.
        riv_face = inflate.findViewById(R.id.riv_name);
        TextView tv_face_show = inflate.findViewById(R.id.tv_face_show);
        TextView tv_no_renzheng = inflate.findViewById(R.id.tv_no_renzheng);
        TextView tv_open_vip = inflate.findViewById(R.id.tv_open_vip);
        ImageView iv_dismiss = inflate.findViewById(R.id.iv_dismiss);

        alertDialog.setContentView(inflate);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.width = DensityUtil.dip2px(mContext, 290);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.setCancelable(true);
        alertDialog.show();


        riv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDilogUpload();
            }
        });

        tv_face_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imageId is set only by a successful uploudImg, so the capture activity cannot
                // start until a front-face photo has been uploaded.
                if (StringUtils.isNullOrEmpty(imageId)) {
                    toastFailure("请先上传一张正脸照");
                    return;
                }

                // The captured result is handled in onReceiveEvent under
                // HandlerCode.FACESENMESSAGE.
                App.openActivity(mContext, FaceDetectExpActivity.class);


            }
        });


        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        tv_open_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.openActivity(mContext, VIPCenterActivity.class);

            }
        });

    }

    private void initLib() {
        FaceSDKManager.getInstance().initialize(this, Constants.licenseID, Constants.licenseFileName);
    }


    /**
     * 选择拍照或相册上传照片
     */
    private void showDilogUpload() {
        // Bottom sheet offering the camera or the album. Both launches dismiss the sheet
        // immediately, and the picked photo comes back through onActivityResult.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_uploud, null);

        TextView tv_mobile_take = dialogView.findViewById(R.id.tv_mobile_take);
        TextView tv_mobile_photo = dialogView.findViewById(R.id.tv_mobile_photo);
        TextView tv_mobile_cansel = dialogView.findViewById(R.id.tv_mobile_cansel);
        Dialog alertDialog = new Dialog(mContext, R.style.dialog01);
        alertDialog.setContentView(dialogView);
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        // The sheet spans the full display width and is fixed at 195 dp high.
        layoutParams.width = mContext.getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = com.ixvera.xiaowennuan.utils.DensityUtil.dip2px(mContext, 195);
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.setCancelable(true);
        alertDialog.show();

        tv_mobile_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 257 marks a camera result and 256 an album result. onActivityResult
                // handles both the same way.
                EasyPhotos.createCamera(mContext)
                        .setFileProviderAuthority("com.ixvera.xiaowennuan.fileprovider")
                        .start(257);
                alertDialog.dismiss();

            }
        });

        tv_mobile_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The false argument leaves the camera entry out of the album screen, since the
                // sheet already offers a separate camera option.
                EasyPhotos.createAlbum(mContext, false,
                        GlideEngine.getInstance())
                        .start(256);
                alertDialog.dismiss();


            }
        });


        tv_mobile_cansel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
    }


    /**
     * Loads the header of the viewed profile and fills the name, verification badge, online state,
     * sex and age styling, value labels and picture. It then requests the like status, so that
     * request always follows a successful header load. It also installs the overflow-menu handler.
     */
    private void onGetTopData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.OTHERPARTYTOPINFO)
                .addParam("user_id", other_user_id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String response, String msg) {
                        userInfoTopBean = JSONUtils.jsonString2Bean(response, UserInfoTopBean.class);
                        if (userInfoTopBean != null) {
                            tvMineNickname.setText(userInfoTopBean.getUser_nickname());

                            // An is_cert of 0 shows the grey "not verified" style; any other value
                            // shows the blue verified style.
                            if (userInfoTopBean.getIs_cert() == 0) {//未实名认证
                                tvRealNameStatus.setBackgroundResource(R.drawable.shape_stroke_bf);
                                tvRealNameStatus.setText("未认证");
                                tvRealNameStatus.setTextColor(Color.parseColor("#ffbfbfbf"));
                            } else {
                                tvRealNameStatus.setBackgroundResource(R.drawable.real_named_bg);
                                tvRealNameStatus.setText("已实名认证");
                                tvRealNameStatus.setTextColor(Color.parseColor("#5896FF"));
                            }

                            // Only 0 and 1 are mapped, so any other online value leaves the icon
                            // and label from the layout.
                            if (userInfoTopBean.getIs_online() == 0) {
                                ivMineOnline.setImageResource(R.mipmap.no_online_icon);
                                tvMineOnline.setText("离线");
                            } else if (userInfoTopBean.getIs_online() == 1) {
                                ivMineOnline.setImageResource(R.mipmap.online_icon);
                                tvMineOnline.setText("在线");
                            }

                            // A sex of 0 gets the pink styling; every other value, including
                            // unexpected ones, gets the blue styling.
                            if (userInfoTopBean.getSex() == 0) { //女
                                llSexBg.setBackgroundResource(R.drawable.shape_age_sex_bg);
                                ivMineSex.setImageResource(R.mipmap.sex_women);
                                tvMineAge.setTextColor(Color.parseColor("#FF57BE"));
                            } else {
                                llSexBg.setBackgroundResource(R.drawable.shape_d8f1_corner_bg);
                                ivMineSex.setImageResource(R.mipmap.sex_man);
                                tvMineAge.setTextColor(Color.parseColor("#00A1FF"));
                            }


                            // An is_data of 1 shows the tab pager; anything else hides the pager
                            // and shows the closed-profile notice instead.
                            if (userInfoTopBean.getIs_data() == 1) {
                                viePager.setVisibility(View.VISIBLE);
                                tvCloseInfo.setVisibility(View.GONE);
                            } else {
                                viePager.setVisibility(View.GONE);
                                tvCloseInfo.setVisibility(View.VISIBLE);
                            }


                            tvMineAge.setText(userInfoTopBean.getAge() + "");

                            // The "charm" label shows user_money and the rose label shows score,
                            // both concatenated after their Chinese captions.
                            tvMineCharmValue.setText("魅力值" + userInfoTopBean.getUser_money());
                            tvMineRolesValue.setText("玫瑰值" + userInfoTopBean.getScore());

                            ImageUtils.getPic(userInfoTopBean.getImage(), ivMineInfo, mContext, R.mipmap.ic_default_shape);


                            //得到两人的喜欢状态
                            onGetData();
                        }
                    }

                    // Server errors are silent: the header stays empty and no like-status request
                    // follows.
                    @Override
                    public void onError(int code, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The failure toast is posted to the UI thread with runOnUiThread.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                            }
                        });

                    }
                });

        ivRightClike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is built on each tap, so it belongs to the profile that is showing.
                UserInfoAddPop.getInstance(mContext).initMenuPop();
                // The popup is a shared instance, so each tap resets its listener to this activity
                // before showing it under the title bar.
                UserInfoAddPop.getInstance(mContext).setOnMenuPopClickListener(OtherPartyActivity.this);
                UserInfoAddPop.getInstance(mContext).showMenuPop(rlTitle);
            }
        });
    }


    /**
     * Non-VIP users, with a user type of 0, get the VIP prompt. Others send the online-reminder
     * request, and the argument 0 passed here is not included in the request.
     */
    @Override
    public void onGroupChat() {
        if (App.mPreferenceProvider.getUserType() == 0) {
            new PopVip(this).showPopupWindow();
        } else {
            settingOnlineRemind(0);
        }


    }

    /**
     * Non-VIP users get the VIP prompt. Others are asked to confirm, and on OK the browsing record
     * for this profile is deleted through deleteJilu.
     */
    @Override
    public void onAddFriend() {
        if (App.mPreferenceProvider.getUserType() == 0) {
            new PopVip(this).showPopupWindow();
        } else {

            MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确定要删除该记录吗！", "确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            deleteJilu();
                            return false;
                        }
                    })
                    .show();
        }
    }

    /**
     * Deletes the record for this profile on the server behind a loading dialog. Each callback
     * branch dismisses the dialog and reports the outcome.
     */
    private void deleteJilu() {
        IosLoadDialog mloadDialog = new IosLoadDialog(this);
        mloadDialog.show();
        //删除记录
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DELETEJILU)
                .addParam("from_id", other_user_id)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                mloadDialog.dismiss();
                toastSuccess(msg);

            }

            @Override
            public void onError(int code, String msg) {
                mloadDialog.dismiss();
                toastFailure(msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                mloadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

            }
        });
    }

    @Override
    public void onAddBlacklist() {
        if (App.mPreferenceProvider.getUserType() == 0) {
            new PopVip(this).showPopupWindow();
        } else {
            // Blacklisting is VIP-only and asks for confirmation before joinbalcklist runs.
            MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确定要将ta加入黑名单？", "确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            joinbalcklist();
                            return false;
                        }
                    })
                    .show();
        }
    }

    /**
     * Blacklists in two steps: first the server, then, only after the server succeeds, the chat
     * SDK's blacklist for the prefixed chat ID. The loading dialog stays up until the SDK
     * callback.
     */
    private void joinbalcklist() {

        IosLoadDialog dialog = new IosLoadDialog(this);
        dialog.show();
        //添加黑名单
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.JONINBALCKLIST)
                .addParam("from_id", other_user_id)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {

                EMClient.getInstance().contactManager().aysncAddUserToBlackList("xiaowennuan" + other_user_id, true, new Callback() {
                    @Override
                    public void onSuccess() {
                        dialog.dismiss();
                        // The success toast reuses the server's message from the first step, and
                        // an SDK failure shows its own fixed text.
                        toastSuccess(msg);
                    }


                    @Override
                    public void onError(int code, String msg) {
                        dialog.dismiss();
                        toastFailure("~拉黑失败~");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });


            }

            // A server error only closes the loading dialog; the user gets no toast, and the chat
            // SDK step is skipped.
            @Override
            public void onError(int code, String msg) {
                dialog.dismiss();

            }

            @Override
            public void onFailure(Call call, IOException e) {
                dialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

            }
        });
    }

    @Override
    public void onAddTousu() {
        Bundle bundle = new Bundle();
        // other_user_id must be numeric here; Integer.parseInt throws NumberFormatException on
        // anything else, including a missing extra.
        bundle.putInt("id", Integer.parseInt(other_user_id));
        App.openActivity(mContext, ComplainActivity.class, bundle);
    }

    @Override
    public void onAddYinShsen() {
        // Hiding from this user is VIP-only and asks for confirmation before duiqiYinshen runs.
        if (App.mPreferenceProvider.getUserType() == 0) {
            new PopVip(this).showPopupWindow();
        } else {
            MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确定要对ta隐身吗？", "确定", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            duiqiYinshen();

                            return false;
                        }
                    })
                    .show();
        }
    }

    private void duiqiYinshen() {
        //对方隐身
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        // Posts the hide request. Success shows the server message, a server error closes the
        // loader silently, and a network failure shows a toast.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.DUIQIYINSHEN)
                .addParam("from_id", other_user_id)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                iosLoadDialog.dismiss();
                toastSuccess(msg);

            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "!连接服务器失败~");

            }
        });
    }

    /**
     * 设置上下线提醒
     */
    private void settingOnlineRemind(int remindType) {
        // Sends only from_id to the reminder endpoint; the remindType argument is not included in
        // the request.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        //上下线提醒设置
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ADDSHANGXIANTIPS)
                .addParam("from_id", other_user_id)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                iosLoadDialog.dismiss();
                toastSuccess(msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                toastFailure(msg);

            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext, "~连接服务器失败~");

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker results replace the whole selection and upload it. A cancelled picker, or
        // any other request code, changes nothing.
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        } else if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            mSelected.clear();
            mSelected.addAll(resultPhotos);
            uploudImg();
        }
    }


    /**
     * Uploads every selected photo as a "file[]" part named after its file name. From the response
     * list it keeps only the first item's path and id, as head_img and imageId, and shows that
     * path in riv_face.
     */
    private void uploudImg() {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDIMAGE);
        for (int i = 0; i < mSelected.size(); i++) {
            builder.addFile("file[]", "" + new File(mSelected.get(i).path).getName(),
                    new File(mSelected.get(i).path));

        }
        builder.post().build().enqueue(OtherPartyActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                iosLoadDialog.dismiss();
                // A null response or a list that does not parse ends the callback quietly after
                // the loader is closed, leaving imageId as it was.
                if (response == null) {
                    return;
                }
                List<MineBasiBean> mineBasiBeans = JSONUtils.jsonString2Beans(response, MineBasiBean.class);
                if (mineBasiBeans == null) {
                    return;
                }
                head_img = mineBasiBeans.get(0).getPath();
                imageId = mineBasiBeans.get(0).getId();
                ImageUtils.getPic(head_img, riv_face, mContext, R.mipmap.ic_default_shape);

            }

            @Override
            public void onError(int code, String msg) {
                toastFailure(msg);
                iosLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toastFailure("!连接服务器失败~");
                iosLoadDialog.dismiss();
            }
        });
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * A FACESENMESSAGE event carries a string map whose "bestImage0" entry is the captured image.
     * It is decoded to a file under filepath/fileName, and the resulting path is uploaded for
     * verification.
     */
    @Override
    public void onReceiveEvent(EventMessage message) {
        super.onReceiveEvent(message);
        if (message.getType() == HandlerCode.FACESENMESSAGE) {

            HashMap<String, String> map = (HashMap<String, String>) message.getData();
            String imagePath = map.get("bestImage0");
            String bmpPath = ImgErToFileUtil.imageDecode(mContext, imagePath, filepath, fileName);

            // Earlier picker results are cleared; uploadFaceImage does not use mSelected.
            mSelected.clear();
            uploadFaceImage(bmpPath);

        }
    }

    /**
     * Uploads the single decoded face file. The returned id becomes image_id, and verifyFace is
     * then called with it, so the captured image is always uploaded before the check starts.
     */
    private void uploadFaceImage(String bmpPath) {
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder().url(NetUrlUtils.UPLOUDIMAGE);
        builder.addFile("file[]", "" + new File(bmpPath).getName(),
                new File(bmpPath));
        builder.post().build().enqueue(OtherPartyActivity.this, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response, String msg) {
                List<MineBasiBean> mineBasiBeans = JSONUtils.jsonString2Beans(response, MineBasiBean.class);
                iosLoadDialog.dismiss();
                image_id = mineBasiBeans.get(0).getId();
                // Redraws riv_face with head_img, the photo picked earlier, not with the captured
                // image.
                ImageUtils.getPic(head_img, riv_face, mContext, R.mipmap.ic_default_shape);
                verifyFace(image_id);

            }

            @Override
            public void onError(int code, String msg) {
                toastFailure(msg);
                iosLoadDialog.dismiss();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toastFailure("!连接服务器失败~");

                iosLoadDialog.dismiss();
            }
        });
    }

    //验证 人脸识别
    private void verifyFace(String faceImageId) {

        // The field imageId (from the photo uploaded in the face dialog) is sent as "image". The
        // parameter faceImageId (from the captured face image) is sent as "path".
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.FACERECOGNITION)
                .addParam("image", imageId)
                .addParam("path", faceImageId)
                .get()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            // On success the face dialog held in the alertDialog field is closed, and event type
            // 306 is posted, the same type sendRoles posts after a gift.
            @Override
            public void onSuccess(String response, String msg) {
                toastSuccess(msg);
                alertDialog.dismiss();

                EventBusUtils.post(new EventMessage<>(306));
            }

            // Errors and network failures only show a toast; the face dialog stays open so the
            // user can try again.
            @Override
            public void onError(int code, String msg) {
                toastFailure(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext, "~连接服务器失败~");
            }
        });
    }

    /**
     * A transparent status bar with light text, so the header is drawn under the bar and the
     * spacer set in initData pushes the content down.
     */
    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }


    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }


}
