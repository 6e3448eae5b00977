/*
 * Shows the reason an account was disabled and offers a way into a customer-service chat. initData
 * sets up the title bar, posts one request to the seal endpoint and writes the returned disable
 * reason into the content text. The service button opens a chat screen only when the chat client
 * reports an earlier login, and it passes along a visitor profile built from stored user data.
 */
package com.ixvera.xiaowennuan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.LogUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;

import java.io.IOException;

import okhttp3.Call;

public class IllegalActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitlebarView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_service)
    TextView tvService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_illegal;
    }

    @Override
    protected void initData() {
        tvTitle.setLeftIcon(R.mipmap.left_back_black);
        tvTitle.setTitle("违规详情");
        tvTitle.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // The request carries no parameters. The callbacks are tied to mContext: a server-side
        // error shows the server's message, while a network failure shows a fixed toast.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SEAL_NUM)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The data string is parsed as a SealBean, and only its disable_reason is
                        // shown; other fields are ignored.
                        SealBean sealBean = JSONUtils.jsonString2Bean(data, SealBean.class);
                        String disable_reason = sealBean.getDisable_reason();
                        tvContent.setText(disable_reason);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext,msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                    }
                });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLoggedInBefore gates the chat. Otherwise the user only gets a toast asking
                // them to log in again.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    VisitorInfo info = ContentFactory.createVisitorInfo(null);
                    // Appending "" turns a null name or mobile from the preferences into the text
                    // "null" rather than passing null.
                    info.nickName(App.mPreferenceProvider.getUserName() + "")
                            .name(App.mPreferenceProvider.getUserName() + "")
                            .qq("")
                            .companyName("")
                            .description("")
                            .phone(App.mPreferenceProvider.getMobile() + "")
                            .email("");
                    LogUtils.e("TAG", "info=" + JSONUtils.toJsonString(info));
                    Intent intent = new IntentBuilder(mContext)
                            .setServiceIMNumber("YOUR_SERVICE_IM_NUMBER")
                            .build();
                    // The extras passed to the chat screen are the nick display flag, the visitor
                    // profile and a head-image URL built from the stored header path.
                    intent.putExtra("extra_show_nick", false);
                    intent.putExtra("extra_visitor_info", info);
                    intent.putExtra("headIm", NetUrlUtils.createPhotoUrl(App.mPreferenceProvider.getHeader()) + "");
                    startActivity(intent);

                } else {
                    ToastUtils.showToastSuccess(mContext, "请重新登录");
                }
            }
        });
    }
}
