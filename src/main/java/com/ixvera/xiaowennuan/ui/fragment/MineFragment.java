/*
 * Shows the signed-in user's profile page. Each time the page resumes, it sends two independent
 * POST requests: one for account details and one for real-name verification status. Their
 * callbacks fill the header views. The account callback also writes nickname, avatar, rose value,
 * user id and other fields into App.mPreferenceProvider and the chat preference stores, so other
 * screens read whatever it last saved. mineBean holds the last parsed account reply, and the click
 * handlers that need it do nothing while it is null. A fixed five-row RecyclerView menu opens
 * further screens by row position, while onClick routes the bound header views by id.
 */
package com.ixvera.xiaowennuan.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.mine.AboutUsActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.CharmValueActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineInfoActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineRoleActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineSettingActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MineShareActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MyAppointmentActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MyDynamicActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.MyEventsActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.RealNameAuthenticationActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.SignInActivity;
import com.ixvera.xiaowennuan.ui.activity.mine.VIPCenterActivity;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineIconBean;
import com.ixvera.xiaowennuan.ui.bean.mine.RealNameGetBean;
import com.ixvera.xiaowennuan.ui.bean.mine.UserViewInfo;
import com.ixvera.xiaowennuan.utils.LoginCheckUtils;
import com.ixvera.xiaowennuan.widget.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.EasePreferencesUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineFragment extends LazyBaseFragments {
    @BindView(R.id.riv_mine_header)
    RoundedImageView riv_mine_header;
    @BindView(R.id.tv_mine_name)
    TextView tv_mine_name;
    @BindView(R.id.ll_mine_roles)
    LinearLayout ll_mine_roles;
    @BindView(R.id.ll_mine_charm_value)
    LinearLayout ll_mine_charm_value;
    @BindView(R.id.ll_sex_age)
    LinearLayout llSexAge;
    @BindView(R.id.iv_mine_sex)
    ImageView iv_mine_sex;
    @BindView(R.id.tv_mine_age)
    TextView tv_mine_age;
    @BindView(R.id.tv_mine_charm_value)
    TextView tv_mine_charm_value;
    @BindView(R.id.tv_mine_roles_value)
    TextView tv_mine_roles_value;
    @BindView(R.id.tv_cer_status)
    TextView tv_cer_status;
    @BindView(R.id.tv_mine_sign)
    TextView tvMineSign;
    @BindView(R.id.rv_bottom_view)
    RecyclerView rvBottomView;
    private MineIconAdapter mineIconAdapter;
    @BindView(R.id.rl_real_name)
    RelativeLayout rlRealName;
    private List<MineIconBean> mineIconBeans;

    private UserViewInfo userViewInfo;
    /**
     * Menu icons, paired with names by index. initView loops over icon.length and reads names[i],
     * and the row-click switch maps positions 0 to 4 onto these entries. The two arrays must
     * therefore keep the same length and order.
     */
    private int[] icon = { R.mipmap.mine_active,  R.mipmap.mine_dynamic, R.mipmap.mine_about, R.mipmap.mine_setting, R.mipmap.iv_service};
    private String[] names = { "我的活动", "我的动态", "关于我们", "设置", "客服电话" };
    private MineBean mineBean;
    /**
     * Rose value from the last account reply. It stays an empty string until a reply arrives, so
     * an earlier tap on tv_mine_role passes "".
     */
    private String rolesvalue="";
    private EasePreferencesUtils preferencesUtils;
    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_mine, null);
        return mRootView;
    }

    @Override
    public void initView() {
        preferencesUtils = new EasePreferencesUtils(mContext);
        // Registers the image loader that the preview library uses to draw pictures; the avatar
        // preview started from onClick depends on this registration.
        ZoomMediaLoader.getInstance().init(new ImageLoader());

        mineIconBeans = new ArrayList<>();
        // Builds one MineIconBean per icon, giving five rows at positions 0 to 4 in array order.
        for (int i = 0; i < icon.length; i++) {
            MineIconBean mineIconBean = new MineIconBean();
            mineIconBean.setIcon(icon[i]);
            mineIconBean.setName(names[i]);
            mineIconBeans.add(mineIconBean);
        }
        preferencesUtils = new EasePreferencesUtils(mContext);
        rvBottomView.setLayoutManager(new LinearLayoutManager(mContext));
        //创建适配器，给recyclerview设置适配器
        mineIconAdapter = new MineIconAdapter(R.layout.item_mine_reccler, mineIconBeans);
        rvBottomView.setAdapter(mineIconAdapter);
        // Fires only for child views registered through addOnClickListener in convert, which is
        // the row root ll_mine_recve_root. A tap anywhere on a row therefore arrives here with
        // that row's adapter position.
        mineIconAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View childView, int position) {
                // Position follows array order. For example, position 3 is the fourth entry, 设置,
                // so it opens MineSettingActivity.
                switch (position) {
                    case 0:
                        App.openActivity(mContext, MyEventsActivity.class);
                        break;
                    case 1:
                        App.openActivity(mContext, MyDynamicActivity.class);
                        break;
                    case 2:
                        App.openActivity(mContext, AboutUsActivity.class);
                        break;
                    case 3:
                        App.openActivity(mContext, MineSettingActivity.class);
                        break;
                    case 4:
                        // Casts mContext to AppCompatActivity, so the hosting context must be one.
                        // Only the confirm button leads to the dialer.
                        MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "是否拨打客服电话？", "确定", "取消").setOnOkButtonClickListener((baseDialog, v) -> {
                            // ACTION_DIAL opens the dialer with the number filled in; the user
                            // still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:12300000000");
                            intent.setData(data);
                            startActivity(intent);
                            return false;
                        }).show();
                        break;
                }

            }
        });

    }

    /**
     * Left empty because loading runs from onResume, which repeats the requests every time the
     * page comes back to the foreground.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are asynchronous and do not depend on each other. Their callbacks may
        // arrive in either order, and each one updates a separate set of views.
        getData();
        onGetData();
    }

    /**
     * 获取用户信息
     */
    private void getData() {
        // Posts the stored user id to the account endpoint. onSuccess replaces mineBean with the
        // parsed reply, and the click handlers read that field later.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.ACCOUNTINFOMATION)
                .addParam("user_id", App.mPreferenceProvider.getUId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // If the reply does not parse, mineBean is overwritten with null and the
                        // views keep their old content. Clicks that need the bean then do nothing
                        // until a later reply parses.
                        mineBean = JSONUtils.jsonString2Bean(result, MineBean.class);
                        if (mineBean == null)
                            return;
                        ImageUtils.getPic(mineBean.getAvatar(), riv_mine_header, mContext, R.mipmap.ic_default_header);
                        tv_mine_name.setText(mineBean.getUser_nickname());
                        // Sex 0 selects the women's icon, background and pink age colour. Any
                        // other value, not only 1, gets the men's styling.
                        if (mineBean.getSex() == 0) {
                            iv_mine_sex.setImageResource(R.mipmap.sex_women);
                            llSexAge.setBackgroundResource(R.drawable.shape_women_corner_bg);
                            tv_mine_age.setTextColor(Color.parseColor("#FF57BE"));
                        } else {
                            iv_mine_sex.setImageResource(R.mipmap.sex_man);
                            llSexAge.setBackgroundResource(R.drawable.shape_men_corner_bg);
                            tv_mine_age.setTextColor(Color.parseColor("#00A1FF"));
                        }
                        // Only "0" and "1" change the label; any other is_sign value leaves
                        // whatever text it had before.
                        if (mineBean.getIs_sign().equals("0"))
                            tvMineSign.setText("签到");
                        else if (mineBean.getIs_sign().equals("1"))
                            tvMineSign.setText("已签到");
                        // Appending "" turns the age into a String, so setText shows it as text
                        // instead of treating a number as a string resource id.
                        tv_mine_age.setText(mineBean.getAge() + "");
                        tv_mine_charm_value.setText("魅力值" + mineBean.getCharm_value());
                        tv_mine_roles_value.setText("玫瑰值" + mineBean.getRose_value());
                        // Caches the reply for other screens. The user id stored earlier is
                        // replaced by the one the server returns, and is_cert and rose value are
                        // saved as strings.
                        App.mPreferenceProvider.setIsFace(mineBean.getIs_face());
                        App.mPreferenceProvider.setUserName(mineBean.getUser_nickname());
                        App.mPreferenceProvider.setHeader(mineBean.getAvatar());
                        App.mPreferenceProvider.setRealName(mineBean.getIs_cert() + "");
                        App.mPreferenceProvider.setUserMoney(mineBean.getRose_value() + "");
                        App.mPreferenceProvider.setUId(mineBean.getUser_id() + "");
                        App.mPreferenceProvider.setUserType(mineBean.getUser_type());
                        preferencesUtils.setChatHeadUrl(mineBean.getAvatar());
                        App.mEasePreferencesUtils.setUserSex(mineBean.getSex());
                        // Keeps the rose value locally as well, so the role screen can be opened
                        // from it without reading mineBean.
                        rolesvalue=mineBean.getRose_value();
                        preferencesUtils.setRolseValue(mineBean.getRose_value());

                    }

                    // A server-reported error shows the server's message, and the views keep what
                    // they last displayed.
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                    }
                });
    }

    /**
     * One handler serves every bound view and routes by view id. Each id listed in this annotation
     * is also wired in MineFragment_ViewBinding.
     */
    @OnClick({ R.id.tv_mine_sign, R.id.tv_mine_info,R.id.iv_mine_go_share,R.id.rl_real_name,
            R.id.tv_mine_vip_center, R.id.riv_mine_header, R.id.tv_mine_role,R.id.tv_mine_appointment,
            R.id.ll_mine_charm_value, R.id.ll_mine_roles,R.id.rootview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_sign:
                App.openActivity(mContext, SignInActivity.class);
                break;
            case R.id.tv_mine_info:
                App.openActivity(mContext, MineInfoActivity.class);
                break;
            case R.id.tv_mine_vip_center:
                App.openActivity(mContext, VIPCenterActivity.class);
                break;
            case R.id.tv_mine_appointment:
                App.openActivity(mContext, MyAppointmentActivity.class);
                break;
            case R.id.iv_mine_go_share:
                App.openActivity(mContext, MineShareActivity.class);
                break;
            // Both stat rows open the same screen, and only the charm value is passed, under the
            // key "charm".
            case R.id.ll_mine_roles:
            case R.id.ll_mine_charm_value:
                // user info not loaded yet
                if (mineBean == null)
                    break;
                Bundle bundle = new Bundle();
                bundle.putString("charm", mineBean.getCharm_value());
                App.openActivity(mContext,CharmValueActivity.class,bundle);
                break;
            case R.id.tv_mine_role:
                Bundle rolebundle = new Bundle();
                // Reads rolesvalue instead of mineBean, so this case works before the first reply
                // and then passes an empty string.
                rolebundle.putString("rolesvalue", rolesvalue);
                App.openActivity(mContext,MineRoleActivity.class,rolebundle);
                break;
            case R.id.riv_mine_header:
                if (mineBean == null)
                    break;
                // Clearing first keeps exactly one entry, the current avatar URL at index 0, which
                // matches setCurrentIndex(0).
                mThumbViewInfoList.clear();
                userViewInfo = new UserViewInfo(mineBean.getAvatar());
                mThumbViewInfoList.add(userViewInfo);
                GPreviewBuilder.from(mContext)
                        .setData(mThumbViewInfoList)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
                break;
            case R.id.rl_real_name:
                if (mineBean == null)
                    break;
                // Maps is_cert to the extra: 0 and 1 pass through, and any other value is sent as
                // 3. For example, is_cert 2 opens the screen with Is_cert 3.
                switch (mineBean.getIs_cert()) {
                    case 0:
                        Bundle c0bundle = new Bundle();
                        c0bundle.putInt("Is_cert", 0);
                        App.openActivity(mContext,RealNameAuthenticationActivity.class,c0bundle);
                        break;
                    case 1:
                        Bundle c1bundle = new Bundle();
                        c1bundle.putInt("Is_cert", 1);
                        App.openActivity(mContext,RealNameAuthenticationActivity.class,c1bundle);
                        break;
                    default:
                        Bundle c3bundle = new Bundle();
                        c3bundle.putInt("Is_cert", 3);
                        App.openActivity(mContext,RealNameAuthenticationActivity.class,c3bundle);
                        break;
                }

                break;
            case R.id.rootview:
                // Shows the login prompt only when no user is logged in; otherwise a tap on the
                // root does nothing.
                if(!LoginCheckUtils.checkUserIsLogin()){
                    LoginCheckUtils.checkLoginShowDialog(mContext);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reused on every avatar tap, so it holds at most one item after each preview starts.
     */
    ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();

    /**
     * Fills each menu row with its icon resource and label from MineIconBean.
     */
    private class MineIconAdapter extends BaseQuickAdapter<MineIconBean, BaseViewHolder> {
        public MineIconAdapter(int resid, List<MineIconBean> beanList) {
            super(resid, beanList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineIconBean item) {
            ImageView mine_icon = helper.getView(R.id.iv_mine_icon);
            TextView name = helper.getView(R.id.tv_mine_name);
            mine_icon.setImageResource(item.getIcon());
            name.setText(item.getName());
            // Registers the row root for child clicks. Without this call, the listener set in
            // initView would never be called.
            helper.addOnClickListener(R.id.ll_mine_recve_root);
        }
    }
    /**
     * 点击签到回调
     */
    public void setSign() {
        tvMineSign.setText("已签到");
    }
    private void onGetData() {
        // Posts with no parameters and shows the returned verification status in tv_cer_status.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.SHOWREALNAME)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {

                        RealNameGetBean signInBean = JSONUtils.jsonString2Bean(result,RealNameGetBean.class);
                        if(signInBean!=null){
                            // Statuses 0 and 2 share the grey outlined style and differ only in
                            // text. Any other status leaves the label unchanged.
                            switch (signInBean.getStatus()){
                                case 0: //审核中
                                    tv_cer_status.setText("审核中");
                                    tv_cer_status.setBackgroundResource(R.drawable.shape_stroke_bf);
                                    tv_cer_status.setTextColor(Color.parseColor("#999999"));
                                break;
                                case 1: //已认证
                                    tv_cer_status.setText("已实名认证");
                                    tv_cer_status.setBackgroundResource(R.drawable.shape_cer_bg);
                                    tv_cer_status.setTextColor(Color.parseColor("#5896FF"));
                                break;
                                case 2: //未通过
                                    tv_cer_status.setText("审核失败");
                                    tv_cer_status.setBackgroundResource(R.drawable.shape_stroke_bf);
                                    tv_cer_status.setTextColor(Color.parseColor("#999999"));
                                break;
                            }
                        }
                        // Logs the raw reply at error level on every success, including replies
                        // that fail to parse.
                        Log.e("测试的数据",result);
                    }
                    @Override
                    public void onError(int code, String msg) {

                        // Any server error is shown as 未认证, without the server's message.
                        tv_cer_status.setText("未认证");
                    }
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                    }
                });
    }
}
