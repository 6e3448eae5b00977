/*
 * Shows the user's sign-in calendar and lets them sign in for today. setSign registers the
 * calendar listener, then requests the current year's sign data. The reply marks signed days,
 * fills the total-days and score labels, and, when today is among the signed days, relabels the
 * sign button and posts a SETTINGSIGN event. The sign button calls goSign, whose success reruns
 * setSign to refresh everything. The arrows page the calendar, and the role entry opens
 * MineRoleActivity with the score.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.bean.mine.SignInBean;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.hzw.zwcalendar.ZWCalendarView;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

public class SignInActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.calendarView)
    ZWCalendarView mCalendarView;
    @BindView(R.id.tv_calendar_show)
    TextView mTvCalendarShow;
    @BindView(R.id.calendar_previous)
    ImageView mCalendarPrevious;
    @BindView(R.id.calendar_next)
    ImageView mCalendarNext;
    @BindView(R.id.tv_sighn_days)
    TextView tvSighnDays;
    @BindView(R.id.tv_roles_maneger)
    TextView tvRolesManeger;
    @BindView(R.id.tv_roles_num)
    TextView tvRolesNum;
    @BindView(R.id.tv_sign_day)
    TextView tvSignDay;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Last parsed sign data; null until the first reply arrives, which is why onViewClicked checks
     * it before reading the score.
     */
    private SignInBean signInBean;
    /**
     * Year text sent with the request. The select listener overwrites it, but setSign resets it to
     * the current year before each request.
     */
    private String years;
    /**
     * Today as yyyy-MM-dd, rebuilt in each reply and compared with every sign day string.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initData() {

        mTitleBar.setTitle("我的签到");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // initData loads once; later refreshes come from goSign's success callback.
        setSign();

    }

    private void setSign() {
            mCalendarView.setSelectListener(new ZWCalendarView.SelectListener() {
                @Override
                public void change(int year, int month) {
                    // Formats the header from the calendar's year and month: year Y and month 3
                    // give "Y 年 3 月".
                    mTvCalendarShow.setText(String.format("%s 年 %s 月", year, month));
                }

                @Override
                public void select(int year, int month, int day, int position) {
                    years=String.valueOf(year);
                }
            });

        // Only the current calendar year is requested, whichever year the calendar is showing.
        years = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            BaseOkHttpClient.newBuilder()
                    .url(NetUrlUtils.GETSIGNDATA)
                    .addParam("year",years)
                    .get()
                    .build()
                    .enqueue(mContext, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String data, String message) {
                            signInBean = JSONUtils.jsonString2Bean(data, SignInBean.class);

                            // today as yyyy-MM-dd, to compare with the sign days
                            Calendar calendar = Calendar.getInstance();
                            String year = calendar.get(Calendar.YEAR)+"";
                            // Calendar.MONTH counts from 0, hence the +1.
                            String month = (calendar.get(Calendar.MONTH)+1)+"";
                            String day = calendar.get(Calendar.DAY_OF_MONTH)+"";
                            // Pads month and day to two digits: month 3 and day 7 give "-03-07",
                            // month 11 and day 7 give "-11-07", month 3 and day 17 give "-03-17".
                            if (month.length()==1){
                                if (day.length()==1){
                                    time=year+"-0"+month+"-0"+day;
                                }else {
                                    time=year+"-0"+month+"-"+day;
                                }
                            }else {
                                if (day.length()==1){
                                    time=year+"-"+month+"-0"+day;
                                }else {
                                    time=year+"-"+month+"-"+day;
                                }
                            }
                            if (signInBean!=null){


                                // Keys are the server's sign_day strings; a duplicate day simply
                                // overwrites its entry with true.
                                HashMap<String, Boolean> map = new HashMap<>();
                                map.clear();
                                for (int i = 0; i < signInBean.getSign_data().size(); i++) {
                                    map.put(signInBean.getSign_data().get(i).getSign_day(), true);

                                    // Exact string equality: a sign_day must use the same
                                    // zero-padded form as time for today to match.
                                    if (signInBean.getSign_data().get(i).getSign_day().equals(time)){
                                        // Posted once per matching entry, so a repeated entry for
                                        // today posts the event more than once.
                                        EventBusUtils.post(new EventMessage(HandlerCode.SETTINGSIGN));

                                        tvSign.setText("已签到");
                                    }
                                }
                                // The calendar receives the full map only after the loop, so all
                                // marks are applied in one call.
                                mCalendarView.setSignRecords(map);
                                tvSighnDays.setText("已累计签到"+signInBean.getSign_num()+"天");
                                tvRolesNum.setText(signInBean.getScore() + "");
                                tvSignDay.setText(signInBean.getSign_num() + "");
                            }
                        }

                        // Failures only show a toast; the labels and calendar keep the values from
                        // the previous successful load.
                        @Override
                        public void onError(int code, String message) {
                            toastFailure(message);
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                            toastFailure("~连接服务器失败~");
                        }
                    });


    }


    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Paging sends no request here; only the calendar view moves.
     */
    @OnClick({R.id.calendar_previous, R.id.calendar_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calendar_previous: // 前翻
                mCalendarView.showPreviousMonth();
                break;
            case R.id.calendar_next:
                // 后翻
                mCalendarView.showNextMonth();
                break;
        }
    }

    @OnClick({R.id.tv_roles_maneger, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_roles_maneger:
                Bundle bundle = new Bundle();
                // Passes the score to MineRoleActivity under the key "rolesvalue", empty before the
                // sign data has come.
                bundle.putString("rolesvalue",signInBean == null ? "" : signInBean.getScore());
                App.openActivity(mContext, MineRoleActivity.class,bundle);
                break;
            case R.id.tv_sign:
                goSign();
                break;
        }
    }

    /**
     * Sends the sign-in request with no parameters and no loading dialog. On success, setSign
     * reloads the year so the calendar, totals and button text include today. Errors only show a
     * toast and leave the screen as it was.
     */
    private void goSign() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.SIGHNGO)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String data, String message) {
                        setSign();
                    }

                    @Override
                    public void onError(int code, String message) {
                        toastFailure(message);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        toastFailure("~连接服务器失败~");
                    }
                });

    }
}
