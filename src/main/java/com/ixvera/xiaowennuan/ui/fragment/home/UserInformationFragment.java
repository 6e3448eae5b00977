/*
 * Fills a profile detail screen for the user whose id comes from the host activity's other_user_id
 * extra. initData calls onGetData, which delegates to getInfoData. getInfoData posts the id to
 * NetUrlUtils.OTHERPARTYINFO, parses one UserInfomationBean and writes its fields into the bound
 * text views, with unit suffixes on height, salary and weight. The hobby_type line starts
 * collapsed to one line and toggles open or shut on each tap. The loaded bean and the
 * isExpandDescripe flag are shared between the load callback and the click handler.
 */
package com.ixvera.xiaowennuan.ui.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.home.UserInfomationBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineSettingBean;
import com.ixvera.xiaowennuan.utils.CommentUtils;

import java.io.IOException;

import okhttp3.Call;

public class UserInformationFragment extends LazyBaseFragments {
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_account_id)
    TextView tvAccountId;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_shouru)
    TextView tvShouru;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;
    @BindView(R.id.tv_like_type)
    TextView tvLikeType;
    @BindView(R.id.tv_hometwon)
    TextView tvHometwon;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_zhiye)
    TextView tvZhiye;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.id_nescollview)
    NestedScrollView idNescollview;
    public static UserInformationFragment newInstance() {
         return new UserInformationFragment();
    }

    private MineSettingBean mineSettingBean;
    private String other_user_id;
    /**
     * Null until a reply parses. onViewClicked checks it before toggling, because the toggle needs
     * getHobby_type().
     */
    private UserInfomationBean userInfomationBean;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView=inflater.inflate(R.layout.fragment_use_information,null);
        return mRootView;    }

    @Override
    public void initView() {
        // Has to run before getInfoData, which sends this id as user_id.
        other_user_id = mContext.getIntent().getStringExtra("other_user_id");
    }

    @Override
    public void initData() {
        onGetData();
    }

    private void onGetData() {
        getInfoData();
    }
    private void getInfoData(){
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.OTHERPARTYINFO)
                .addParam("user_id",other_user_id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // A null parse result returns before any view is touched, so the text
                        // views stay unchanged.
                        userInfomationBean=  JSONUtils.jsonString2Bean(result,UserInfomationBean.class);
                        if (userInfomationBean==null)return;
                        // Concatenating with an empty string turns each getter's value into a
                        // String before setText.
                        tvAccountId.setText(""+userInfomationBean.getId());
                        tvAge.setText(""+userInfomationBean.getAge());
                        // Height, salary and weight get unit suffixes appended. For example, a
                        // height of 170 shows as 170cm.
                        tvHight.setText(userInfomationBean.getHeight()+"cm");
                        tvShouru.setText(userInfomationBean.getSalary()+"元");
                        tvCity.setText(""+userInfomationBean.getCity());
                        tvHobby.setText(""+userInfomationBean.getHobby());
                        tvHometwon.setText(""+userInfomationBean.getAddress());
                        tvXingzuo.setText(""+userInfomationBean.getConstellation());
                        tvWeight.setText(userInfomationBean.getWeight()+"kg");
                        tvZhiye.setText(""+userInfomationBean.getPosition());
                        tvPingjia.setText(""+userInfomationBean.getContent());
                        tvLikeType.setText(""+userInfomationBean.getHobby_type());

                        // Collapses the hobby_type line to one line, then applies
                        // CommentUtils.toggleEllipsize with the current isExpandDescripe flag. The
                        // click handler repeats the same call after each toggle.
                        tvLikeType.setMaxLines(1);
                        CommentUtils.toggleEllipsize(mContext,tvLikeType,1,userInfomationBean.getHobby_type(),"展开全部" ,R.color.color_333333,isExpandDescripe);

                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToastFailure(mContext,"!连接服务器失败~");
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Expanded state of the hobby_type line. It starts false and, within this class, is flipped
     * only by onViewClicked.
     */
    boolean isExpandDescripe = false;
    /**
     * Does nothing until a load has set userInfomationBean. Each tap flips the flag, sets one line or
     * Integer.MAX_VALUE lines, then reapplies the ellipsis with the new state.
     */
    @OnClick(R.id.tv_like_type)
    public void onViewClicked(View view) {

        // Clicks arrive through the binding's debouncing listener on tv_like_type. The switch has
        // one case.
        switch (view.getId()) {
            case R.id.tv_like_type:
                if (userInfomationBean == null) break;

                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    tvLikeType.setMaxLines(1);
                } else {
                    isExpandDescripe = true;
                    tvLikeType.setMaxLines(Integer.MAX_VALUE);
                }
                // Reapplies the ellipsis with a one-line limit and the new flag. For example,
                // after the first tap the flag is true and the view allows Integer.MAX_VALUE
                // lines.
                CommentUtils.toggleEllipsize(mContext,tvLikeType,1,userInfomationBean.getHobby_type(),"展开全部" ,R.color.color_333333,isExpandDescripe);

                break;
        }
    }
}
