/*
 * Lets the user edit a self-description and save it. initData sets up the title bar with back and
 * save actions. It then loads the current text from the account-info endpoint for the stored user
 * id and attaches a watcher that shows a running character count. Saving is refused with a toast
 * when the field is empty; otherwise the text is posted and the screen closes on success. Each
 * request shows a loading dialog that all three callback outcomes dismiss.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.IosLoadDialog;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.StringUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.io.IOException;

import okhttp3.Call;

public class SelfAssessmentActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.et_self_assessment)
    EditText mEtSelfAssessment;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Account info from the last load, set only in getData's success callback.
     */
    private MineBean mineBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_assessment;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("自我评价");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        mTitleBar.setRightValue("保存");
        mTitleBar.setRightTextColor(R.color.corlor_darck_yellow);
        mTitleBar.setRightTextSize(15);
        mTitleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                // Input that StringUtils.isEmpty rejects stops here with a toast, so saveInfo
                // never posts empty content.
                if (StringUtils.isEmpty(mEtSelfAssessment.getText().toString())){
                    ToastUtils.showToastFailure(mContext,"评价内容不能为空");
                }else {
                    saveInfo();
                }
            }
        });
// The reply is handled asynchronously, so normally the watcher below is already attached when the
// loaded text is set, and the counter reflects the loaded length.
getData();
        mEtSelfAssessment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is read from the editor itself: twelve characters show "12~100个字符".
                // The 100 is fixed text in the label.
                tvNumber.setText(mEtSelfAssessment.length()+"~100个字符");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void getData() {
        final IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ACCOUNTINFOMATION)
                .addParam("user_id",App.mPreferenceProvider.getUId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        // The parsed content replaces whatever is in the editor, including
                        // anything typed before the reply arrived.
                        mineBean = JSONUtils.jsonString2Bean(data, MineBean.class);
                        mEtSelfAssessment.setText(mineBean.getContent());

                        iosLoadDialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String message) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext,message);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                    }
                });
    }
    /**
     * Posts only the editor's current text as "content"; unlike getData, no user_id parameter is
     * added.
     */
    private void saveInfo() {
        final IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHANGEBACIINFO)
                .addParam("content",mEtSelfAssessment.getText().toString())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        iosLoadDialog.dismiss();
                // Success closes the screen without a toast. Errors leave it open with the text
                // intact, so the user can retry.
                finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        iosLoadDialog.dismiss();
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }

    @OnClick(R.id.et_self_assessment)
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
