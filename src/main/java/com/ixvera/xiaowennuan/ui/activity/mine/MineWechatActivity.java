/*
 * Shows and edits the user's WeChat id. initData sets up the title bar, leaves the field's cursor
 * hidden and loads the account info; the title bar's right button reads 修改 to unlock the field and
 * 保存 to submit it. isEdit records which of the two the next tap does. A successful save locks the
 * field again and reloads the account info, and a stored value of "0" is treated as no id bound.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.widget.EditText;

import butterknife.BindView;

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

/***
 *  个人中心 - 我的微信号
 */


public class MineWechatActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.et_wechat_num)
    EditText mEtWechatNum;

    /**
     * False: the right button unlocks the field. True: the right button saves.
     */
    private boolean isEdit;// 是否可以编辑
    /**
     * Holds the last parsed account info from getData.
     */
    private MineBean mineBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_wechat;
    }



    @Override
    protected void initData() {
        onIninititle();
        clearFocus();
        // The field only holds its layout text here, since getData fills it later when the
        // response arrives.
        mEtWechatNum.setSelection(mEtWechatNum.getText().length());
        mEtWechatNum.setCursorVisible(false);
        // Runs after the title bar is ready, because the response handler rewrites the right
        // button's text.
        getData();
    }

    private void onIninititle() {
        mTitleBar.setTitle("我的微信号");
        mTitleBar.setRightValue("修改");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setRightTextColor(R.color.color_666666);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        mTitleBar.setOnViewRightClick(new TitlebarView.onViewRightClick() {
            @Override
            public void RightClick() {
                // The first tap only enters edit mode; isEdit stays true until a save succeeds, so
                // after a failed save the next tap saves again.
                if (!isEdit){
                    mTitleBar.setRightValue("保存");
                    isEdit = true;
                    mEtWechatNum.setEnabled(true);
                }else {
                    saveInfo();
                }
            }
        });
    }


    /***
     *  绑定/修改 微信号信息
     */
    private void saveInfo() {
        // The dialog is shown before the empty check, so the early return below has to dismiss it
        // as well.
        IosLoadDialog iosLoadDialog = new IosLoadDialog(this);
        iosLoadDialog.show();
        // An empty field is refused here and no request is sent.
        if (StringUtils.isNullOrEmpty(mEtWechatNum.getText().toString())){
            iosLoadDialog.dismiss();
            toastFailure("微信号不能为空");
            return;
        }
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.BINDINGWECHAT)
                .addParam("wechat",mEtWechatNum.getText().toString())
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                ToastUtils.showToastFailure(mContext,msg);
                iosLoadDialog.dismiss();
                // Back to view mode, then getData reloads the account so the field shows what the
                // server now holds.
                mTitleBar.setRightValue("修改");
                mEtWechatNum.setEnabled(false);
                isEdit = false;
                getData();
            }

            @Override
            public void onError(int code, String msg) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext,msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                iosLoadDialog.dismiss();
                ToastUtils.showToastFailure(mContext,"~连接服务器失败~");
            }
        });
    }

    /***
     *  获取 我的-基础数据
     */
    private void getData(){
        // The account is looked up by the user id kept in App.mPreferenceProvider.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ACCOUNTINFOMATION)
                .addParam("user_id",App.mPreferenceProvider.getUId())
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Parsed into mineBean; the checks below read its wechat value.
                mineBean = JSONUtils.jsonString2Bean(data, MineBean.class);
                // "0" is taken as no number bound. The field stays empty and editable, and the
                // button reads 保存 and saves.
                if (mineBean.getWechat().equals("0")){
                    mTitleBar.setRightValue("保存");
                    mEtWechatNum.setEnabled(true);
                    isEdit = true;
                    return;
                }
                // A bound id is shown in a locked field with the 修改 button.
                mEtWechatNum.setText(mineBean.getWechat());
                mTitleBar.setRightValue("修改");
                mEtWechatNum.setEnabled(false);
            }

            @Override
            public void onError(int code, String msg) {
                // Load errors only show a message; the field and button keep their current state.
                ToastUtils.showToastFailure(mContext,msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext,"~连接服务器失败~");
            }
        });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

}
