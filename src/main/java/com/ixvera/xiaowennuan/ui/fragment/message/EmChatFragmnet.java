/*
 * Turns a chat screen into a one-to-one conversation with extra actions aimed at the peer. The
 * peer's server id is the text after the first 11 characters of toChatUsername. Extra menu items
 * and title-bar taps lead to image picking, complaints, blacklisting, hiding, rating, opening the
 * peer's profile, or posting an appointment. Each server action shows a loading dialog, sends the
 * peer id, and closes that dialog in every callback. The rating dialog shares the strings list and
 * the name field with the tag-loading request, so a tag must be chosen before the rating can be
 * sent.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.activity.ComplainActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.popu.AppointmentPopup;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.bean.message.StringBean;
import com.ixvera.xiaowennuan.utils.LocationUtils;
import com.ixvera.xiaowennuan.widget.AlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own chat helper: registerExtendMenuItem passes this to setChatFragmentHelper, which
 * routes avatar, bubble and message-attribute hooks back to the overrides below.
 */
public class EmChatFragmnet extends EaseChatFragment implements OnClickListener, EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Holds the most recent confirmation dialog. Each blacklist or hide prompt replaces it with a
     * new one.
     */
    private AlertDialog myDialog;
    private AppointmentPopup appointmentPopup;

    /*拓展上装的消息*/
    static final int ITEM_PICTURE = 1;
    static final int ITEM_TAKE_PICTURE = 2;

    static final int ITEM_COMPLAINTS_REPORT = 3;
    static final int ITEM_JOIN_THE_BLACKLIST = 4;
    static final int ITEM_HIDE_IT = 5;
    static final int ITEM_COMMENT_ON_HIM = 6;
    private EasePreferencesUtils priPreferencesUtils;
    /**
     * Rating tags for the open rating dialog. onGetData refills it and the adapter's click handler
     * changes it in place.
     */
    private List<StringBean> strings = new ArrayList<>();
    /**
     * The selected rating tag's name, sent as "type". It is cleared each time the rating dialog
     * opens and stays null until a tag is tapped.
     */
    private String name;

    @Override
    protected void setUpView() {
        super.setUpView();
        priPreferencesUtils = new EasePreferencesUtils(getActivity());
        getArguments();
        super.setUpView();
        String otherNickName = priPreferencesUtils.getOtherNickName(toChatUsername);
        titleBar.setLeftImageResource(R.drawable.icon_back);
        titleBar.setTitle(otherNickName);
        titleBar.setRightLayoutClickListener(this);
        titleBar.setRightLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showInitiateAnAppointment();
            }
        });
        titleBar.titleSetOnClike(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // substring(11) needs toChatUsername to be at least 11 characters long, or it
                // throws StringIndexOutOfBoundsException. The same cut is used in every method
                // that needs the peer id.
                String userid = toChatUsername.substring(11, toChatUsername.length());
                //跳转到别人的详情
                Bundle bundle = new Bundle();
                bundle.putString("other_user_id", userid);
                App.openActivity(getActivity(), OtherPartyActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(EMMessage message) {

        if (message.direct() == EMMessage.Direct.RECEIVE) {
            //头像点击
            String userid = toChatUsername.substring(11, toChatUsername.length());

            //跳转到别人的详情
            Bundle bundle = new Bundle();
            bundle.putString("other_user_id", userid);
            App.openActivity(getActivity(), OtherPartyActivity.class, bundle);
        }
    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，demo这里不做覆盖，如需覆盖，return true;
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(View v, EMMessage message, int position, View leftImg, View rightImg, int debug) {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    /**
     * 表情栏上的item事件
     */
    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem("照片", R.drawable.em_pic_video_icon, ITEM_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("拍照", R.drawable.em_take_photo_icon, ITEM_TAKE_PICTURE, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("投诉举报", R.drawable.em_complaints_report, ITEM_COMPLAINTS_REPORT, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("加入黑名单", R.drawable.em_join_the_blacklist, ITEM_JOIN_THE_BLACKLIST, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("对其隐藏", R.drawable.em_hide_it, ITEM_HIDE_IT, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("对ta评价", R.drawable.em_complaints_report, ITEM_COMMENT_ON_HIM, extendMenuItemClickListener);
        setChatFragmentHelper(this);
    }

    /**
     * 扩展item对应的事件
     *
     * @param itemId
     * @param view
     * @return
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_PICTURE:
                selectPicFromLocal();
                break;
            case ITEM_TAKE_PICTURE:
                selectPicFromCamera();
                break;
            case ITEM_COMPLAINTS_REPORT:
                LogUtils.e("TAG", "conversation.conversationId()=" + conversation.conversationId());
                // The complaint screen receives the peer id as an int under the key "id", unlike the
                // profile screen's "other_user_id".
                String id = toChatUsername.substring(11, toChatUsername.length());
                Bundle bundle = new Bundle();
                // Integer.parseInt throws NumberFormatException if the text after the first 11
                // characters is not a decimal int, for example if it is empty or too large.
                bundle.putInt("id", Integer.parseInt(id));
                App.openActivity(getActivity(), ComplainActivity.class, bundle);
                break;
            case ITEM_JOIN_THE_BLACKLIST:
                myDialog = new AlertDialog(getActivity()).builder();
                myDialog.setGone()
                        .setTitle("温馨提示")
                        .setMsg("确定要将ta加入黑名单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                joinbalcklist();
                            }
                        }).show();

                break;
            case ITEM_HIDE_IT://对其隐藏
                myDialog = new AlertDialog(getActivity()).builder();
                myDialog.setGone()
                        .setTitle("温馨提示")
                        .setMsg("确定要对ta隐身吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                duiqiYinshen();
                            }
                        }).show();

                break;
            case ITEM_COMMENT_ON_HIM://对ta评价
                showDilogEvalute();
                break;
        }
        return false;
    }

    /**
     * Posts the peer id as from_id to the hide endpoint. The server's message is shown on success
     * or on error, and a fixed text on a network failure.
     */
    private void duiqiYinshen() {
        String ta_id = toChatUsername.substring(11, toChatUsername.length());
        IosLoadDialog iosLoadDialog = new IosLoadDialog(getActivity());
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.DUIQIYINSHEN).addParam("from_id", ta_id)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastSuccess(getActivity(), msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), "~连接服务器失败~");
            }
        });
    }

    /**
     * Same request shape as duiqiYinshen but sent to the blacklist endpoint. Each of the three
     * callbacks closes the loading dialog before it shows a toast.
     */
    private void joinbalcklist() {
        String ta_id = toChatUsername.substring(11, toChatUsername.length());
        IosLoadDialog iosLoadDialog = new IosLoadDialog(getActivity());
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.JONINBALCKLIST).addParam("from_id", ta_id)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastSuccess(getActivity(), msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), "~连接服务器失败~");
            }
        });
    }

    /**
     * Creates a new popup each time and centers it over the chat root. Confirming hands the four
     * entered fields and this popup to initiateAnAppointment.
     */
    public void showInitiateAnAppointment() {
        appointmentPopup = new AppointmentPopup(getActivity());
        appointmentPopup.showAtLocation(rlltRoot, Gravity.CENTER, 0, 0);
        appointmentPopup.setOnAppintmentOnclicklistner(new AppointmentPopup.OnAppintmentOnclicklistner() {
            @Override
            public void onConfirm(String address, String time, String title, String cost) {
                // The popup is passed along so that only a successful request closes it.
                initiateAnAppointment(address, time, title, cost, appointmentPopup);
            }
        });
    }

    /**
     * Sends the appointment with the caller's current coordinates. On success the popup closes. On
     * an error or a network failure the popup stays open, so the user can retry without typing
     * again.
     */
    private void initiateAnAppointment(String address, String time, String title, String cost, AppointmentPopup appointmentPopup) {
        String ta_id = toChatUsername.substring(11, toChatUsername.length());
        IosLoadDialog iosLoadDialog = new IosLoadDialog(getActivity());
        iosLoadDialog.show();
        // If no location can be had, the loading dialog is closed and the method returns without a
        // request or a message. The popup stays open.
        Location location = LocationUtils.getInstance(getActivity()).showLocation();
        if (null == location) {
            iosLoadDialog.dismiss();
            return;
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.INITIATEANAPPOINTMENT).addParam("accept_id", ta_id)
                .addParam("title", title)
                .addParam("time", time)
                .addParam("address", address).addParam("longitude", location.getLongitude())
                .addParam("latitude", location.getLatitude()).addParam("cost", cost)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getActivity(), msg);
                appointmentPopup.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), "连接服务器失败");
            }
        });
    }

    /**
     * 对他人进行评价
     */
    private void showDilogEvalute() {
        View inflateView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_item_evaluate, null);
        RecyclerView rcv_view = inflateView.findViewById(R.id.rcv_view);
        EditText et_pingjia = inflateView.findViewById(R.id.et_pingjia);
        TextView tv_number = inflateView.findViewById(R.id.tv_number);
        TextView tv_cansel = inflateView.findViewById(R.id.tv_cansel);
        TextView tv_confirm = inflateView.findViewById(R.id.tv_confirm);
        Dialog alertDialog = new Dialog(getActivity(), R.style.dialog01);
        alertDialog.setContentView(inflateView);
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(R.style.take_photo_anim);
        //主要也就在这了,设置显示位置
        window.setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        alertDialog.getWindow().setAttributes(params);
        //点击窗口外空白处是否消失
        alertDialog.setCancelable(true);
        alertDialog.show();
        // Cleared after show() and before the tags load, so a tag chosen in an earlier dialog
        // cannot be sent with this one.
        name = null;
        onGetData(rcv_view);
        tv_cansel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String mContent = et_pingjia.getText().toString();
                // Content is checked before the tag, so an empty text box is reported first even
                // when no tag was chosen.
                if (StringUtils.isNullOrEmpty(mContent)) {
                    ToastUtils.showToastFailure(getActivity(), "请输入评价内容");
                    return;
                }
                // onGetData draws the first tag as checked but does not set name. The user must
                // tap a tag before the rating can be sent.
                if (StringUtils.isNullOrEmpty(name)) {
                    ToastUtils.showToastFailure(getActivity(), "请选择评价标签");
                    return;
                }
                sendEvalute(mContent);
            }
        });
    }

    /**
     * Posts the peer id, the typed content and the chosen tag name as type. The rating dialog is
     * not closed here in any callback.
     */
    private void sendEvalute(String mContent) {
        String ta_id = toChatUsername.substring(11, toChatUsername.length());
        IosLoadDialog iosLoadDialog = new IosLoadDialog(getActivity());
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.EVALUATEOTHER).addParam("from_id", ta_id)
                .addParam("content", mContent)
                .addParam("type", name)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                iosLoadDialog.dismiss();
                // On success two toasts with the same server message are shown, one from each
                // toast helper.
                com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getActivity(), msg);
                ToastUtils.showToastSuccess(getActivity(), msg);
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(getActivity(), "连接服务器失败");
            }
        });
    }

    /**
     * Fetches a comma-separated tag list under the key "evaluate" and shows it as a three-column
     * grid. Each call builds a new adapter over the shared strings list.
     */
    private void onGetData(RecyclerView rcv_view) {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.YONGHUGONGGONGPEIZHI)
                .post().build().enqueue(getActivity(), new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // The server message is shown as a toast on every successful load, even before any
                // parsing.
                com.lljjcoder.style.citylist.Toast.ToastUtils.showShortToast(getActivity(), msg);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException if the key is missing. The catch below only
                    // prints it, so the grid stays empty and no rating can be sent.
                    String evaluate = jsonObject.getString("evaluate");
                    // For example, "polite,fun,late" gives three tags, and the first, "polite", is
                    // drawn as selected. An empty value gives one tag with empty text, because
                    // String.split returns a single empty element.
                    String[] split = evaluate.split(",");
                    // reopening the dialog reloads the tags, so drop the previous ones
                    strings.clear();
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            StringBean stringBean = new StringBean();
                            stringBean.setName(split[i]);
                            stringBean.setChecked(true);
                            strings.add(stringBean);
                        } else {
                            StringBean stringBean = new StringBean();
                            stringBean.setName(split[i]);
                            stringBean.setChecked(false);
                            strings.add(stringBean);
                        }
                    }
                    rcv_view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                    StingAdapter stringAdapter = new StingAdapter(R.layout.item_evalute_layout, strings);
                    rcv_view.setAdapter(stringAdapter);
                    stringAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            StringBean stringBean = (StringBean) adapter.getData().get(position);
                            switch (view.getId()) {
                                case R.id.tv_evalute:
                                    // Unchecks every tag, including the tapped one. So the toggle
                                    // below always takes the else branch, and a tap always
                                    // selects: tapping the selected tag keeps it selected rather
                                    // than clearing it.
                                    for (int i = 0; i < strings.size(); i++) {
                                        strings.get(i).setChecked(false);
                                    }
                                    if (stringBean.isChecked()) {
                                        stringBean.setChecked(false);
                                    } else {
                                        stringBean.setChecked(true);
                                    }
                                    // Records the tapped tag as the one sendEvalute will send, so
                                    // only a tap sets it.
                                    name = stringBean.getName();
                                    // The whole grid is redrawn because the loop above may have
                                    // unchecked any tag.
                                    stringAdapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(getActivity(), msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(getActivity(), "连接服务器失败");
            }
        });
    }

    /**
     * Sends a text message with a single space as its body. The rose count and the sender's id,
     * avatar and nickname travel as message attributes, read from the stored user preferences at
     * send time.
     */
    public void sendOtherMessage(String roseNum) {
        EMMessage message = EMMessage.createTxtSendMessage(" ", toChatUsername);
        message.setAttribute("em_rose_num", roseNum);
        message.setAttribute("em_userid", App.mPreferenceProvider.getUId());
        message.setAttribute("em_avatar", App.mPreferenceProvider.getHeader());
        message.setAttribute("em_nickname", App.mPreferenceProvider.getUserName());
        sendMessage(message);
    }

    /**
     * Shows each tag's name, using one background when it is checked and another when it is not.
     */
    public class StingAdapter extends BaseQuickAdapter<StringBean, BaseViewHolder> {
        public StingAdapter(int layoutResId, List<StringBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StringBean item) {
            helper.setText(R.id.tv_evalute, item.getName());
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.tv_evalute, R.drawable.shape_fcd321_corner_bg);
            } else {
                helper.setBackgroundRes(R.id.tv_evalute, R.drawable.shape_qian_yellow_ng);
            }
            // Registers tv_evalute as a clickable child, so taps reach the
            // OnItemChildClickListener set in onGetData, not a plain item click.
            helper.addOnClickListener(R.id.tv_evalute);
        }
    }
}
