/*
 * Shows a rose value and a charm value next to two rule texts. The charm figure comes from the
 * launching intent's charm extra, and the rose figure from the user money stored in preferences.
 * The two rule texts come from the score and user_money keys of the configuration endpoint.
 * initData stores the extra and starts the request, and all four labels are written only after
 * that request succeeds and its JSON parses.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.widget.TitlebarView;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CharmValueActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tv_roles_value)
    TextView mTvRolesValue;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_charm_value)
    TextView mTvCharmValue;
    @BindView(R.id.tv_role_guize)
    TextView tvRoleGuize;
    @BindView(R.id.tv_meilizhi_guize)
    TextView tvMeilizhiGuize;
    /**
     * Holds the raw charm extra. It is null if the intent lacks that extra, and the label then
     * reads the prefix followed by "null".
     */
    private String charm_value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charm_value;
    }

    @Override
    protected void initData() {
        charm_value = getIntent().getStringExtra("charm");

        mTitleBar.setTitle("魅力值");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        onGetData();

    }

    private void onGetData() {
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.YONGHUGONGGONGPEIZHI)
                .post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // A JSONException from parsing or from a missing key skips every setText
                    // below. That includes the two value labels, even though they do not depend on
                    // the response.
                    JSONObject object = new JSONObject(data);

                    String score = object.getString("score");
                    String user_money = object.getString("user_money");

                    tvRoleGuize.setText(score);
                    tvMeilizhiGuize.setText(user_money);

                    // The stored user money is read when the response arrives, not when the screen
                    // opened.
                    mTvRolesValue.setText("玫瑰值"+App.mPreferenceProvider.getUserMoney());
                    mTvCharmValue.setText("魅力值"+charm_value);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToastFailure(mContext,msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showToastFailure(mContext,"连接服务器失败");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) searches the window's decor view, so it needs the layout in place
        // after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean needFitsSystemWindows() {
        return true;
    }
}
