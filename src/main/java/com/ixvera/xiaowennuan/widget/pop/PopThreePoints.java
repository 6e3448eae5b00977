/*
 * Popup of three actions on the user identified by id: the first posts that id to the BLACK_LIST
 * endpoint, the second opens ComplainActivity with it, and the third, for users whose type is not
 * 0, calls the CLOAKING endpoint and after its success asks for confirmation before posting to
 * JONINBALCKLIST and blocking the same user in the chat SDK. Each case dismisses the popup right
 * after starting its work, so network callbacks run after it has closed and rely on getContext()
 * staying usable. A specific server error message on either first request opens PopVip instead.
 */
package com.ixvera.xiaowennuan.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.activity.ComplainActivity;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.IOException;

import okhttp3.Call;

import razerdp.basepopup.BasePopupWindow;

public class PopThreePoints extends BasePopupWindow implements View.OnClickListener {
    private final LinearLayout llytBlack;
    private final LinearLayout llytReport;
    private final LinearLayout llytCloak;
    /**
     * Stays 0 when the one-argument constructor is used, and 0 is then what the requests and the
     * intent carry.
     */
    int id;

    /**
     * The views can be found here because super() already inflated the layout from
     * onCreateContentView.
     */
    public PopThreePoints(Context context) {
        super(context);
        llytBlack = findViewById(R.id.llyt_blacklist);
        llytReport = findViewById(R.id.llyt_report);
        llytCloak = findViewById(R.id.llyt_cloaking);
        setViewClickListener(this, llytBlack, llytReport, llytCloak);
    }


    public PopThreePoints(Context context, int id) {
        super(context);
        this.id = id;
        llytBlack = findViewById(R.id.llyt_blacklist);
        llytReport = findViewById(R.id.llyt_report);
        llytCloak = findViewById(R.id.llyt_cloaking);
        setViewClickListener(this, llytBlack, llytReport, llytCloak);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_three);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llyt_blacklist:
                // Success is ignored; an error whose message equals the fixed text checked below
                // shows the VIP popup, and any other error is silent.
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.BLACK_LIST).addParam("from_id", String.valueOf(id)).
                        post().build().enqueue(getContext(), new BaseCallBack<String>() {
                    @Override
                    public void onError(int code, String msg) {
                        if (msg.equals("请开通会员后操作")) {
                            PopVip popVip = new PopVip(getContext());
                            popVip.showPopupWindow();

                        }
                    }

                    @Override
                    public void onSuccess(String data, String msg) {

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A connection failure only shows a toast; nothing is retried.
                        ToastUtils.showToastFailure(getContext(), "!连接服务器失败~");
                    }


                });
                dismiss();
                break;
            case R.id.llyt_report:
                Intent intent = new Intent(getContext(), ComplainActivity.class);
                // Passed as an int extra under the key "id".
                intent.putExtra("id", id);
                getContext().startActivity(intent);
                dismiss();
                break;
            case R.id.llyt_cloaking:
                // A user type of 0 gets the VIP popup and no request is sent.
                if (App.mPreferenceProvider.getUserType() == 0) {
                    PopVip popVip = new PopVip(getContext());
                    popVip.showPopupWindow();
                } else {
                    BaseOkHttpClient.newBuilder().url(NetUrlUtils.CLOAKING).addParam("from_id", String.valueOf(id))
                            .post().build().enqueue(getContext(), new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                            // Casts the context to AppCompatActivity, so this popup must be built
                            // with such an activity; the confirmation appears only after the
                            // CLOAKING request succeeds.
                            MessageDialog.show((AppCompatActivity) getContext(), "温馨提示", "确定要将ta加入黑名单？", "确定", "取消").
                                    setOnOkButtonClickListener((baseDialog, v1) -> {
                                        // The loading dialog covers the follow-up chain and is
                                        // dismissed when the server request errors or fails, or
                                        // when the chat SDK call finishes either way.
                                        IosLoadDialog dialog = new IosLoadDialog(getContext());
                                        dialog.show();
                                        BaseOkHttpClient.newBuilder().url(NetUrlUtils.JONINBALCKLIST).addParam("from_id", id).post().build().enqueue(getContext(), new BaseCallBack<String>() {

                                            @Override
                                            public void onSuccess(String data, String msg) {
                                                // Mirrors the server-side block in the chat SDK,
                                                // whose user name is the id with a fixed prefix; the
                                                // success toast shows the message captured from the
                                                // enclosing server callback.
                                                EMClient.getInstance().contactManager().aysncAddUserToBlackList("xiaowennuan" + id, true, new Callback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        dialog.dismiss();
                                                        ToastUtils.showToastSuccess(getContext(), msg);
                                                    }

                                                    @Override
                                                    public void onError(int i, String s) {
                                                        dialog.dismiss();
                                                        ToastUtils.showToastFailure(getContext(), "~拉黑失败~");
                                                    }

                                                    @Override
                                                    public void onProgress(int i, String s) {
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(int code, String msg) {
                                                // A server error here closes the loader without
                                                // showing any message.
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                dialog.dismiss();
                                                ToastUtils.showToastFailure(getContext(), "!连接服务器失败~");
                                            }
                                        });
                                        return false;
                                    }).show();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (msg.equals("请开通会员后操作")) {
                                PopVip popVip = new PopVip(getContext());
                                popVip.showPopupWindow();
                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            ToastUtils.showToastFailure(getContext(), "!连接服务器失败~");
                        }
                    });
                }
                // Reached in both branches, so the popup closes whether the VIP popup or the
                // request was started.
                dismiss();
                break;
        }
    }
}
