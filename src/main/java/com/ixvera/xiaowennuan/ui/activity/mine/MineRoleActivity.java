/*
 * Shows the user's rose balance and four paged lists, chosen by tab: balance records, pending
 * roses, received roses and sent roses. All four lists come from one records endpoint, told apart
 * by a status code of 1 to 4. The status and page fields are shared state: tab selection,
 * pull-to-refresh, load-more and onResume set them and then call one of three loaders. Each loader
 * reads both fields again when its reply arrives, to decide whether to rebuild the list or append
 * to it. Taps on a row's like button go to likeTa, canselLike or cheHui, whose replies reload page
 * 1 and may send chat command messages to the other user. finishSrfLoading closes the spinner and
 * rolls back the page when a list request fails.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvera.commoncore.utils.ImageUtils;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.ixvera.xiaowennuan.ui.bean.mine.MineBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineRoleRecvBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MineRolseBeanRecv01;
import com.ixvera.xiaowennuan.ui.bean.mine.MineRolseBeanRecv02;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MineRoleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_tite)
    TextView mTvTite;
    @BindView(R.id.tv_right_value)
    TextView mTvRightValue;
    @BindView(R.id.tly_layout)
    TabLayout mTlyLayout;
    @BindView(R.id.rv_view)
    RecyclerView mRvView;
    @BindView(R.id.tv_role_num)
    TextView mTvRoleNum;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    /**
     * Status code of the list on screen, sent as the "status" request parameter: 1 balance
     * records, 2 pending, 3 received, 4 sent, which is tab position plus one. Callbacks read it
     * when they run, not when the request was made, to choose which list to reload and how a row
     * tap is handled.
     */
    private int status = 1;
    /**
     * Tab titles, in the order the status codes follow: index 0 is status 1, up to index 3 as
     * status 4.
     */
    private List<String> mTabs = new ArrayList<>();
    /**
     * Backing lists for the three adapters. Each is cleared and refilled in place on a page-1
     * load, and the new adapter is built over that same list object.
     */
    private List<MineRoleRecvBean.DataBean> mineRoleRecvBeans;
    private List<MineRolseBeanRecv02.DataBean> pendingRoses;
    private List<MineRolseBeanRecv01.DataBean> roseRecords;
    /**
     * Adapters are replaced with new instances on every page-1 load. A load-more only calls
     * notifyDataSetChanged on the current one, so a load-more needs an earlier page-1 load of the
     * same tab.
     */
    private MineRoleRecvAdapter roleRecvAdapter;
    private RoseRecordAdapter roseRecordAdapter;
    /**
     * Hold the last parsed reply of each loader. They are read only inside that loader's own
     * success callback.
     */
    private MineRoleRecvBean roleRecvBean;
    private MineRolseBeanRecv01 roseRecordReply;
    private MineRolseBeanRecv02 pendingRoseReply;
    private PendingRoseAdapter pendingRoseAdapter;
    /**
     * Rows whose like button was tapped last, one per row type. likeTa's success callback reads
     * them later to choose whose mutual-like status to check, so they must be set before likeTa is
     * called.
     */
    private MineRolseBeanRecv01.DataBean clickedRoseRecord;
    private MineRolseBeanRecv02.DataBean clickedPendingRose;
    /**
     * Page of the current list, starting at Constants.PAGE_INIT. Every loader treats that first
     * page as a fresh load that clears the list and installs a new adapter, and any larger page as
     * an append. Load-more increments it before the request.
     */
    private int page = Constants.PAGE_INIT;

    /**
     * Back closes the screen. The other three targets open another screen through App.openActivity
     * and leave this one on the stack.
     */
    @OnClick({R.id.iv_back, R.id.tv_right_value, R.id.tv_recharge, R.id.tv_withdraw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_value:
                App.openActivity(mContext, BindingActivity.class);
                break;
            case R.id.tv_recharge:
                App.openActivity(mContext, MineRechargeActivity.class);
                break;
            case R.id.tv_withdraw:
                App.openActivity(mContext, WithdrawActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field. Until this runs those fields are null, so any code that
        // touches the views depends on this bind having happened first.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_role;
    }

    @Override
    protected void initData() {
        // The lists are created here rather than at declaration, so no loader callback may run
        // before initData.
        mineRoleRecvBeans = new ArrayList<>();
        pendingRoses = new ArrayList<>();
        roseRecords = new ArrayList<>();
        // The insertion order sets tab positions 0 to 3, and the tab listener and the status codes
        // depend on that order.
        mTabs.add("玫瑰余额记录");
        mTabs.add("待接收的玫瑰");
        mTabs.add("收到的玫瑰");
        mTabs.add("送出的玫瑰");
        //获取玫瑰余额
        getRoleseRecorder();
        // Clears any existing tabs so the four custom tabs are built from scratch and positions
        // start at 0.
        mTlyLayout.removeAllTabs();
        for (int i = 0; i < mTabs.size(); i++) {
            TabLayout.Tab tabAt = mTlyLayout.newTab();
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);
            tabAt.setCustomView(inflate);
            mTlyLayout.addTab(tabAt);
            TextView tv_tab_name = inflate.findViewById(R.id.tv_tab_name);
            tv_tab_name.setText(mTabs.get(i));
            // Only the first tab shows its indicator image at start, which matches the state the
            // listener gives a selected tab. The others get INVISIBLE, not GONE, so their layout
            // keeps its size.
            if (i == 0) {
                inflate.findViewById(R.id.iv_tab_img).setVisibility(View.VISIBLE);
            } else {
                inflate.findViewById(R.id.iv_tab_img).setVisibility(View.INVISIBLE);
            }
        }
        // The first tab is loaded here by hand. The selection listener is added only after the
        // tabs, so the automatic selection of the first added tab does not reach it and fires no
        // load.
        status = 1;
        getData();//默认调取玫瑰余额记录
        // Selecting a tab both restyles its custom view and loads page 1 of its list.
        // onTabUnselected undoes the styling on the tab being left.
        mTlyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //自定义选中view相关操作
                View tabView = tab.getCustomView();
                TextView tv_tab_name = tabView.findViewById(R.id.tv_tab_name);
                ImageView iv_tabt_img = tabView.findViewById(R.id.iv_tab_img);
                // Bold text plus a visible indicator image mark the selected tab. onTabUnselected
                // sets NORMAL and INVISIBLE.
                tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                iv_tabt_img.setVisibility(View.VISIBLE);
                int position = tab.getPosition();
                // Each branch resets page, sets status and then calls a loader. Order matters,
                // because the loader sends both fields. Positions 2 and 3 share onGetData because
                // received and sent records use the same reply type and row layout, and only the
                // status parameter differs.
                if (0 == position) {//玫瑰余额记录
                    page = Constants.PAGE_INIT;
                    status = 1;
                    getData();
                } else if (1 == position) {//待接收的玫瑰
                    page = Constants.PAGE_INIT;
                    status = 2;
                    onGetPendingRoses();
                } else if (2 == position) {//收到的玫瑰
                    page = Constants.PAGE_INIT;
                    status = 3;
                    onGetData();
                } else if (3 == position) {
                    page = Constants.PAGE_INIT;
                    status = 4;
                    onGetData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tv_tab_name = tabView.findViewById(R.id.tv_tab_name);
                ImageView iv_tabt_img = tabView.findViewById(R.id.iv_tab_img);
                tv_tab_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                iv_tabt_img.setVisibility(View.INVISIBLE);
            }

            // Reselecting the current tab does nothing, so tapping it again does not reload.
            // Pull-to-refresh reloads.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Pull-to-refresh reloads page 1 of whichever list status points at. Example: with status
        // 3, page goes back to Constants.PAGE_INIT and onGetData replaces the received-roses list.
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (status == 1) {
                    page = Constants.PAGE_INIT;
                    getData();
                } else if (status == 2) {
                    page = Constants.PAGE_INIT;
                    onGetPendingRoses();
                } else if (status == 3) {
                    page = Constants.PAGE_INIT;
                    onGetData();
                } else if (status == 4) {
                    page = Constants.PAGE_INIT;
                    onGetData();
                }
            }
        });
        // Load-more raises page before the request, so the loader sees a page above
        // Constants.PAGE_INIT and appends. If the request fails, finishSrfLoading lowers page
        // again so the next load-more asks for the same page.
        srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (status == 1) {
                    page++;
                    getData();
                } else if (status == 2) {
                    page++;
                    onGetPendingRoses();
                } else if (status == 3) {
                    page++;
                    onGetData();
                } else if (status == 4) {
                    page++;
                    onGetData();
                }
            }
        });
    }

    /**
     * @功能：玫瑰余额
     */
    private void getRoleseRecorder() {
        // Posts the stored user id and shows only the rose_value field of the reply in the balance
        // view. The list and page state are left alone.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ACCOUNTINFOMATION)
                .addParam("user_id", App.mPreferenceProvider.getUId())
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        MineBean mineBean = JSONUtils.jsonString2Bean(result, MineBean.class);
                        // A reply that does not parse leaves the balance text as it was, with no
                        // message shown.
                        if (null == mineBean) {
                            return;
                        }
                        // Concatenating with an empty string turns the value into text. Passing a
                        // bare int to setText would be read as a string resource id.
                        mTvRoleNum.setText(mineBean.getRose_value() + "");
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
     * @功能：待接收的玫瑰数据
     */
    private void onGetPendingRoses() {
        // Sends the current status, 2 when reached from the pending tab, with the current page.
        // The reply is parsed as MineRolseBeanRecv02 and fills pendingRoses.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ROLSEJILU)
                .addParam("status", status)
                .addParam("page", page)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        pendingRoseReply = JSONUtils.jsonString2Bean(result, MineRolseBeanRecv02.class);
                        // A first-page reply finishes the pull-to-refresh and rebuilds the list
                        // from scratch: clear, refill, a new layout manager and a new adapter.
                        if (page == Constants.PAGE_INIT) {
                            srf_layout.finishRefresh();
                            pendingRoses.clear();
                            pendingRoses.addAll(pendingRoseReply.getData());
                            mRvView.setLayoutManager(new LinearLayoutManager(mContext));
                            pendingRoseAdapter = new PendingRoseAdapter(R.layout.mine_roles_item_recv, pendingRoses);
                            mRvView.setAdapter(pendingRoseAdapter);
                            // An empty first page hides the refresh layout and shows the no-data
                            // view, and a non-empty one swaps them back. Both branches are needed
                            // because one screen shares these two views across all tabs.
                            if (pendingRoseReply.getData().size() == 0) {
                                llytNoData.setVisibility(View.VISIBLE);
                                srf_layout.setVisibility(View.GONE);
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                srf_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page marks the list as finished. page keeps its
                            // raised value and the list is left as it was.
                            if (pendingRoseReply.getData().size() == 0) {
                                srf_layout.finishLoadMoreWithNoMoreData();
                            } else {
                                pendingRoses.addAll(pendingRoseReply.getData());
                                pendingRoseAdapter.notifyDataSetChanged();
                                srf_layout.finishLoadMore();
                            }
                        }
                        // The child-click listener is set again after every reply, including
                        // load-more replies, on whichever adapter is current at that moment.
                        pendingRoseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                clickedPendingRose = (MineRolseBeanRecv02.DataBean) adapter.getData().get(position);
                                // Only taps on the like button are handled here. The branch is
                                // chosen from likestatus, while PendingRoseAdapter draws the
                                // button from state.
                                if (view.getId() == R.id.rl_like_status) {
                                    if (clickedPendingRose.getLikestatus() == 0) {
                                        // Liking yourself is blocked before any request. Example:
                                        // if the row's user_id is 42 and the stored uid is "42",
                                        // only the toast shows and likeTa is not called. Note that
                                        // the like sends user_id, while the cancel branch sends
                                        // from_id.
                                        if (("" + clickedPendingRose.getUser_id()).equals(App.mPreferenceProvider.getUId())) {
                                            ToastUtils.showToastFailure(mContext, "不能喜欢自己");
                                            return;
                                        }
                                        likeTa(clickedPendingRose.getUser_id());
                                    } else {
                                        canselLike(clickedPendingRose.getFrom_id() + "", clickedPendingRose.getLikestatus());
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On a failed list request, the spinner is closed first, and a load-more
                        // page is rolled back, so the user can pull again.
                        finishSrfLoading();
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        finishSrfLoading();
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
                    }
                });
    }

    private void judgeLikeEachOtherForPending(MineRolseBeanRecv02.DataBean pendingRose) {
        // Asks the server with a GET whether the like made just now is mutual. It is called only
        // from likeTa's success callback for the pending tab, with the row tapped last.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", pendingRose.getFrom_id())
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Only the exact reply "2" counts as a mutual like. Any other result does
                        // nothing and shows no message.
                        if (result.equals("2")) {
                            // Builds a chat command message with no text body: the action string
                            // carries the meaning, and the sender's own avatar and name go with it
                            // as attributes.
                            EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            cmdMsg.setChatType(EMMessage.ChatType.Chat);
                            cmdMsg.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                            cmdMsg.setAttribute("name", App.mPreferenceProvider.getUserName());
                            EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.like.each.othered");
                            // The recipient chat id is the fixed prefix followed by the other
                            // user's from_id, the same form canselLike uses for its delete
                            // command.
                            cmdMsg.setTo("xiaowennuan" + pendingRose.getFrom_id());
                            cmdMsg.addBody(cmdBody);
                            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                            // After the command is sent, this opens OverallSituationActivity with
                            // the other user's avatar and nickname from the row, not the sender's.
                            Intent intent = new Intent(mContext, OverallSituationActivity.class);
                            intent.putExtra("avatar", pendingRose.getHead_img());
                            intent.putExtra("name", pendingRose.getUser_nickname());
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
     * Same flow as judgeLikeEachOtherForPending for received-rose records. Keep the command action,
     * attributes and extras of both in step.
     */
    private void judgeLikeEachOther(MineRolseBeanRecv01.DataBean roseRecord) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.LIKEEACHOTHERSTATUS)
                .addParam("from_id", roseRecord.getFrom_id())
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        if (result.equals("2")) {
                            EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            cmdMsg.setChatType(EMMessage.ChatType.Chat);
                            cmdMsg.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                            cmdMsg.setAttribute("name", App.mPreferenceProvider.getUserName());
                            EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.like.each.othered");
                            cmdMsg.setTo("xiaowennuan" + roseRecord.getFrom_id());
                            cmdMsg.addBody(cmdBody);
                            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                            Intent intent = new Intent(mContext, OverallSituationActivity.class);
                            intent.putExtra("avatar", roseRecord.getHead_img());
                            intent.putExtra("name", roseRecord.getUser_nickname());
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
     * @功能：玫瑰送出和玫瑰接收的数据
     */
    private void onGetData() {
        // Loads received records (status 3) or sent records (status 4) from the same endpoint,
        // parsed as MineRolseBeanRecv01 into roseRecords. The tap handler it installs behaves
        // differently for the two tabs.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ROLSEJILU)
                .addParam("status", status)
                .addParam("page", page)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        roseRecordReply = JSONUtils.jsonString2Bean(result, MineRolseBeanRecv01.class);
                        // Same page-1 rebuild as onGetPendingRoses, using the received and sent row
                        // layout.
                        if (page == Constants.PAGE_INIT) {
                            srf_layout.finishRefresh();
                            roseRecords.clear();
                            roseRecords.addAll(roseRecordReply.getData());
                            mRvView.setLayoutManager(new LinearLayoutManager(mContext));
                            roseRecordAdapter = new RoseRecordAdapter(R.layout.mine_roles_item_recv01, roseRecords);
                            mRvView.setAdapter(roseRecordAdapter);
                            if (roseRecordReply.getData().size() == 0) {
                                llytNoData.setVisibility(View.VISIBLE);
                                srf_layout.setVisibility(View.GONE);
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                srf_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (roseRecordReply.getData().size() == 0) {
                                srf_layout.finishLoadMoreWithNoMoreData();
                            } else {
                                roseRecords.addAll(roseRecordReply.getData());
                                roseRecordAdapter.notifyDataSetChanged();
                                srf_layout.finishLoadMore();
                            }
                        }
                        // Set again after every reply, like the one on the pending list. It reads
                        // status when a tap happens, so it follows the tab shown at that moment.
                        roseRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                                clickedRoseRecord = (MineRolseBeanRecv01.DataBean) adapter1.getData().get(position);
                                if (view.getId() == R.id.rl_like_status) {
                                    // On the sent tab, a tap asks for confirmation first. The
                                    // check that blocks withdrawal of a likestatus-3 record runs
                                    // only after OK is pressed.
                                    if (status == 4) {//送出的玫瑰
                                        MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确定要撤回吗？", "确定", "取消")
                                                .setOnOkButtonClickListener((baseDialog, v) -> {
                                                    if (clickedRoseRecord.getLikestatus() == 3) {
                                                        toastFailure("不可撤回");
                                                        return false;
                                                    }
                                                    // Withdraws by the record's own id, not by a user
                                                    // id. The success callback reloads the sent list.
                                                    cheHui(clickedRoseRecord.getId());
                                                    return false;
                                                })
                                                .show();
                                    } else if (status == 3) {//收到的玫瑰
                                        // Received tab: 0 likes the sender, while 1 and 2 cancel
                                        // the like and pass the current likestatus along. Any
                                        // other value falls through and does nothing.
                                        switch (clickedRoseRecord.getLikestatus()) {
                                            case 0:
                                                // The sender id is compared as text with the stored
                                                // uid, so a row sent by yourself cannot be liked.
                                                if (("" + clickedRoseRecord.getFrom_id()).equals(App.mPreferenceProvider.getUId())) {
                                                    toastFailure("不能喜欢自己");
                                                    return;
                                                }
                                                likeTa(clickedRoseRecord.getFrom_id());
                                                break;
                                            case 1:
                                            case 2://取消喜欢
                                                canselLike(clickedRoseRecord.getFrom_id() + "", clickedRoseRecord.getLikestatus());
                                                break;
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String msg) {
                        finishSrfLoading();
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        finishSrfLoading();
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");

                    }
                });
    }

    /**
     * @功能：取消喜欢
     */
    private void canselLike(String accept_id, int likeStatus) {
        // Sends the other user's id as from_id, with status 2 and state 0 fixed on every call,
        // whatever list the tap came from.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CANSELELIKE)
                .addParam("from_id", accept_id)
                .addParam("status", 2)
                .addParam("state", 0)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        toastSuccess(msg);
                        // Only likeStatus 2 also removes the chat friendship. A delete command
                        // carrying your own prefixed id is sent to the other user, and a
                        // DEL_CONVERSATION event with their prefixed id is posted on the event bus
                        // for local subscribers.
                        if (likeStatus == 2) {//通过环信通道通知对方删除好友
                            EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            cmdMsg.setChatType(EMMessage.ChatType.Chat);
                            cmdMsg.setAttribute("em_delete_id", "xiaowennuan" + App.mPreferenceProvider.getUId());
                            EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.delete_friend");
                            cmdMsg.setTo("xiaowennuan" + accept_id);
                            cmdMsg.addBody(cmdBody);
                            EMClient.getInstance().chatManager().sendMessage(cmdMsg);
                            EventBusUtils.post(new EventMessage<String>(HandlerCode.DEL_CONVERSATION, "xiaowennuan" + accept_id));
                        }
                        // Reloads page 1 of the tab that started the cancel. The
                        // balance and sent-roses tabs are not reloaded here.
                        if (status == 2) {
                            page = Constants.PAGE_INIT;
                            onGetPendingRoses();
                        } else if (status == 3) {
                            page = Constants.PAGE_INIT;
                            onGetData();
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
     * @功能：喜欢ta
     */

    private void likeTa(int from_id) {
        // Sends the liked user's id with the same fixed status 2 and state 0 as canselLike, to a
        // different endpoint. The reply message is shown as a success toast.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MESSAGELIKEANOTHER)
                .addParam("from_id", from_id)
                .addParam("status", 2)
                .addParam("state", 0)
                .get()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        toastSuccess(msg);
                        // After a like, two requests start together: a page-1 reload of the tab
                        // and a mutual-like check for the row tapped last. Their replies may
                        // arrive in either order. Status 1 and 4 do neither.
                        if (status == 2) {
                            page = Constants.PAGE_INIT;
                            onGetPendingRoses();
                            judgeLikeEachOtherForPending(clickedPendingRose);
                        } else if (status == 3) {
                            page = Constants.PAGE_INIT;
                            onGetData();
                            judgeLikeEachOther(clickedRoseRecord);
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
     * @功能：撤回
     */
    private void cheHui(int id) {
        // Posts the sent record's id under the accept_id parameter. A success reply shows no
        // message and only reloads the list.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.CHEHUIROLES)
                .addParam("accept_id", id)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        // Status is set to 4 before reloading, so onGetData requests page 1 of the
                        // sent-roses list.
                        status = 4;
                        page = Constants.PAGE_INIT;
                        onGetData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1 of the current tab's list and re-reads the balance. On first
        // start this runs right after the loads made in initData.
        page = Constants.PAGE_INIT;
        if (status == 1) {
            getData();//玫瑰余额记录
        } else if (status == 2) {
            onGetPendingRoses();
        } else {
            onGetData();
        }
        // The balance is read again on every resume, so a change made on the recharge or withdraw
        // screens shows up when the user comes back.
        getRoleseRecorder();
    }

    /**
     * Loads the balance-record list (status 1), parsed as MineRoleRecvBean. Unlike the other two
     * loaders, it sets no row click listener, so these rows only display data.
     */
    private void getData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.ROLSEJILU)
                .addParam("status", status)
                .addParam("page", page)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        roleRecvBean = JSONUtils.jsonString2Bean(result, MineRoleRecvBean.class);
                        // Same page-1 rebuild and empty-state swap as the other loaders, here with
                        // the balance-record adapter and row layout.
                        if (page == Constants.PAGE_INIT) {
                            srf_layout.finishRefresh();
                            mineRoleRecvBeans.clear();
                            mineRoleRecvBeans.addAll(roleRecvBean.getData());
                            mRvView.setLayoutManager(new LinearLayoutManager(mContext));
                            roleRecvAdapter = new MineRoleRecvAdapter(R.layout.item_mine_role_recv, mineRoleRecvBeans);
                            mRvView.setAdapter(roleRecvAdapter);
                            if (roleRecvBean.getData().size() == 0) {
                                llytNoData.setVisibility(View.VISIBLE);
                                srf_layout.setVisibility(View.GONE);
                            } else {
                                llytNoData.setVisibility(View.GONE);
                                srf_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An empty later page ends load-more and keeps the raised page, so
                            // further load-more attempts are blocked by the refresh layout and do
                            // not repeat the request.
                            if (roleRecvBean.getData().size() == 0) {
                                srf_layout.finishLoadMoreWithNoMoreData();
                            } else {
                                mineRoleRecvBeans.addAll(roleRecvBean.getData());
                                roleRecvAdapter.notifyDataSetChanged();
                                srf_layout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        finishSrfLoading();
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        finishSrfLoading();
                        ToastUtils.showToastFailure(mContext, "～连接服务器失败～");

                    }
                });
    }

    /**
     * Undoes a failed request's effect on paging. Example: a load-more moved page from
     * Constants.PAGE_INIT to PAGE_INIT + 1 and then failed, so page returns to PAGE_INIT and the
     * load-more spinner closes. A failed page-1 request only closes the refresh spinner.
     */
    private void finishSrfLoading() {
        if (page > Constants.PAGE_INIT) {
            page--;
            srf_layout.finishLoadMore();
        } else {
            srf_layout.finishRefresh();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    private class MineRoleRecvAdapter extends BaseQuickAdapter<MineRoleRecvBean.DataBean, BaseViewHolder> {
        /**
         * Rows of the balance-record list: change type as the title, creation time, and the score
         * change.
         */
        public MineRoleRecvAdapter(int layoutResId, @Nullable List<MineRoleRecvBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MineRoleRecvBean.DataBean item) {
            helper.setText(R.id.tv_title, item.getChange_type())
                    .setText(R.id.tv_time, item.getCreate_time());
            // A null score leaves the amount view as it was, so the text comes only from the
            // layout or an earlier bind of that row view.
            if (item.getChange_score() != null) {
                helper.setText(R.id.tv_momey, item.getChange_score());
            }
        }
    }

    //收到和送出的玫瑰
    private class RoseRecordAdapter extends BaseQuickAdapter<MineRolseBeanRecv01.DataBean, BaseViewHolder> {
        public RoseRecordAdapter(int layoutResId, @Nullable List<MineRolseBeanRecv01.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MineRolseBeanRecv01.DataBean item) {
            // Binds one received or sent record: avatar with a default placeholder, name, time,
            // certification badge, sex and age chip, score values and the like-button state.
            ImageUtils.getPic(item.getHead_img(), helper.getView(R.id.civ_avatar), mContext, R.mipmap.ic_default_header);
            ImageView ivLikeStatus = helper.getView(R.id.iv_like_status);
            RelativeLayout rl = helper.getView(R.id.rl_like_status);
            LinearLayout ll = helper.getView(R.id.ll_sex_age);
            ImageView iv_mine_sex = helper.getView(R.id.iv_mine_sex);
            TextView tv_mine_age = helper.getView(R.id.tv_mine_age);
            helper.setText(R.id.tv_message_name, item.getUser_nickname())
                    .setText(R.id.tv_message_time, item.getCreate_time());
            TextView tvStatus = helper.getView(R.id.tv_status);
            // is_cert 0 shows the grey uncertified badge. Any other value shows the blue certified
            // one.
            if (item.getIs_cert() == 0) {
                tvStatus.setText("未认证");
                tvStatus.setTextColor(Color.parseColor("#999999"));
                tvStatus.setBackgroundResource(R.drawable.shape_stroke_bf);
            } else {
                tvStatus.setText("已实名认证");
                tvStatus.setTextColor(Color.parseColor("#5896FF"));
                tvStatus.setBackgroundResource(R.drawable.shape_stroke_bf_blue);
            }
            // Sex 0 gets the female background, icon and pink age text. Every other value,
            // including unknown ones, gets the male style.
            if (item.getSex() == 0) {//代表女
                ll.setBackgroundResource(R.drawable.shape_women_corner_bg);
                iv_mine_sex.setImageResource(R.mipmap.sex_women);
                tv_mine_age.setTextColor(Color.parseColor("#FF57BE"));
            } else {
                ll.setBackgroundResource(R.drawable.shape_men_corner_bg);
                iv_mine_sex.setImageResource(R.mipmap.sex_man);
                tv_mine_age.setTextColor(Color.parseColor("#00A1FF"));
            }
            helper.setText(R.id.tv_money, item.getChange_score());
            helper.setText(R.id.tv_mine_age, "" + item.getAge());
            // Both values are shown with a text label in front of the number, so the server values
            // are shown raw, with no formatting.
            helper.setText(R.id.tv_mine_charm_value, "魅力值" + item.getUser_money())
                    .setText(R.id.tv_mine_roles_value, "玫瑰值" + item.getScore());
            TextView tvLikeSsayus = helper.getView(R.id.tv_like_status);
            // Draws the like button from likestatus: 0 shows the like prompt, 1 and 3 show it as
            // liked, 2 shows the withdraw label, and 4 shows the withdrawn label with the text
            // disabled.
            switch (item.getLikestatus()) {
                case 0://没有喜欢过 显示喜欢ta图标
                    ivLikeStatus.setVisibility(View.VISIBLE);
                    ivLikeStatus.setImageResource(R.mipmap.unlike_icon);
                    helper.setText(R.id.tv_like_status, "喜欢ta");
                    rl.setBackgroundResource(R.drawable.shape_round_25_yellow);
                    tvLikeSsayus.setEnabled(true);
                    break;
                case 1:
                case 3://已喜欢 已喜欢ta
                    ivLikeStatus.setVisibility(View.VISIBLE);
                    ivLikeStatus.setImageResource(R.mipmap.like_icon);
                    helper.setText(R.id.tv_like_status, "已喜欢");
                    rl.setBackgroundResource(R.drawable.shape_round_25_yellow);
                    tvLikeSsayus.setEnabled(true);
                    break;
                case 2://撤回
                    ivLikeStatus.setVisibility(View.GONE);
                    helper.setText(R.id.tv_like_status, "撤回");
                    rl.setBackgroundResource(R.drawable.shape_qian_yellow_ng);
                    // Cases 2 and 4 return early, so each registers the child click itself.
                    // Without this, the tap handler would never get rl_like_status taps for those
                    // rows.
                    helper.addOnClickListener(R.id.rl_like_status);
                    return;
                case 4:
                    ivLikeStatus.setVisibility(View.GONE);
                    helper.setText(R.id.tv_like_status, "已撤回");
                    rl.setBackgroundResource(R.drawable.shape_qian_gray_ng);
                    tvLikeSsayus.setEnabled(false);
                    helper.addOnClickListener(R.id.rl_like_status);
                    return;

            }
            // Reached for likestatus 0, 1, 3 and any value the switch does not list. It registers
            // the like button so onItemChildClick receives its taps.
            helper.addOnClickListener(R.id.rl_like_status);
        }
    }

    //待接收的玫瑰
    private class PendingRoseAdapter extends BaseQuickAdapter<MineRolseBeanRecv02.DataBean, BaseViewHolder> {
        public PendingRoseAdapter(int layoutResId, @Nullable List<MineRolseBeanRecv02.DataBean> data) {
            // Rows of the pending list: avatar, online state, name, time, a text saying how many
            // roses were sent, and the like button.
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MineRolseBeanRecv02.DataBean item) {
            // A null row skips all binding, but its like button is still registered below.
            if (item != null) {
                ImageUtils.getPic(item.getHead_img(), helper.getView(R.id.civ_avatar), mContext, R.mipmap.ic_default_header);
                // is_online 0 shows offline text and icon. Any other value shows online.
                if (item.getIs_online() == 0) {
                    helper.setText(R.id.tv_status, "离线");
                    helper.setImageResource(R.id.iv_status, R.mipmap.no_online_icon);
                } else {
                    helper.setText(R.id.tv_status, "在线");
                    helper.setImageResource(R.id.iv_status, R.mipmap.online_icon);
                }
                helper.setText(R.id.tv_message_name, item.getUser_nickname())
                        .setText(R.id.tv_message_time, item.getCreate_time())
                        .setText(R.id.tv_message_content, "送了" + item.getChange_score() + "朵玫瑰");
                // state is a string here, not an int. Only "0", "1" and "2" change the button, and
                // any other value leaves the views as the recycled row had them.
                switch (item.getState()) {
                    case "1":
                        helper.setVisible(R.id.iv_like_status, true);
                        helper.setImageResource(R.id.iv_like_status, R.mipmap.like_icon);
                        helper.setText(R.id.tv_like_status, "已喜欢");
                        helper.setBackgroundRes(R.id.rl_like_status, R.drawable.shape_round_25_yellow);
                        break;
                    case "2":
                        helper.setVisible(R.id.iv_like_status, false);
                        helper.setText(R.id.tv_like_status, "待约会");
                        helper.setBackgroundRes(R.id.rl_like_status, R.drawable.shape_qian_yellow_ng);
                        break;
                    case "0":
                        helper.setVisible(R.id.iv_like_status, true);
                        helper.setImageResource(R.id.iv_like_status, R.mipmap.unlike_icon);
                        helper.setText(R.id.tv_like_status, "喜欢ta");
                        helper.setBackgroundRes(R.id.rl_like_status, R.drawable.shape_round_25_yellow);
                        break;
                }
            }
            // Registered for every row, whatever its state, so onItemChildClick in
            // onGetPendingRoses sees all like-button taps and decides from likestatus what to do.
            helper.addOnClickListener(R.id.rl_like_status);
        }
    }
}
