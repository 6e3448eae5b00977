/*
 * Shows the signed-in user's events on two tabs, "published" and "liked", in one shared
 * RecyclerView. initData builds the tabs, loads the published list and wires tab switching,
 * pull-to-refresh and load-more. The `type` field records which tab is active. Each network
 * callback checks it and drops results meant for the other tab. The published list comes back in
 * one request, while the liked list is paged through `page`. Cancelling an event goes through
 * canselActive and then reloads the published list. Each card shows its images in a nested
 * three-column grid, and tapping an image opens a full-screen preview built from that card's
 * images.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.ixvera.xiaowennuan.ui.bean.mine.MyEventActiveBean;
import com.ixvera.xiaowennuan.ui.bean.mine.MyEventActivitBean01;
import com.ixvera.xiaowennuan.ui.bean.mine.MyEventBean;
import com.ixvera.xiaowennuan.ui.bean.mine.UserViewInfo;
import com.ixvera.xiaowennuan.ui.fragment.discover.IssueSolicitActivity;
import com.ixvera.xiaowennuan.widget.ImageLoader;
import com.ixvera.xiaowennuan.widget.TitlebarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.kongzue.dialog.v3.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.VideoClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class MyEventsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.tly_layout)
    TabLayout mTlyLayout;
    @BindView(R.id.rv_my_events)
    RecyclerView mRvMyEvents;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    /**
     * Preview data shared by both child adapters. It is cleared and refilled from the tapped
     * card's image list on every tap, so it only ever holds one card's images.
     */
    ArrayList<UserViewInfo> mThumbViewInfoList = new ArrayList<>();
    /**
     * Holds only the last UserViewInfo built in the most recent fill loop; the preview itself
     * reads mThumbViewInfoList.
     */
    private UserViewInfo userViewInfo;
    private List<String> mTabs = new ArrayList<>();
    private MyEventsAdapter eventsAdapter;
    private List<MyEventBean.DataBean> mDatas = new ArrayList<>();
    @BindView(R.id.srf_layout)
    SmartRefreshLayout mSrfLayout;         //刷新控件
    /**
     * Only the liked tab reads this. Load-more increments it, tab selection and refresh reset it
     * to PAGE_INIT, and onLoadFailed rolls a failed increment back.
     */
    private int page = Constants.PAGE_INIT;
    private List<MyEventActiveBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Read by the refresh and load-more listeners and by both success callbacks, so a late
     * response for the tab the user has left does not overwrite the list on screen.
     */
    private int type = 0;   //0 我的  1：喜欢
    /**
     * Backing list of likedAdapter. It is replaced on the first page and appended to on later
     * pages, so the adapter only needs notifyDataSetChanged after appending.
     */
    private List<MyEventActivitBean01.DataBean> likedEvents = new ArrayList<>();
    private LikedEventsAdapter likedAdapter;

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_activity;
    }

    @Override
    protected void initData() {
        // The preview library needs its image loader set before any child adapter starts a
        // preview.
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        mTabs.add("我发布的");
        mTabs.add("我喜欢的");
        // Clears any tabs from the layout so the loop leaves exactly the entries of mTabs.
        mTlyLayout.removeAllTabs();
        for (int i = 0; i < mTabs.size(); i++) {
            TabLayout.Tab tab = mTlyLayout.newTab();
            // Each tab uses the custom view item_home_tab. Its indicator image starts visible only
            // on the first tab, and the selection listener toggles it afterwards.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_tab, null);
            tab.setCustomView(view);
            mTlyLayout.addTab(tab);
            ((TextView) view.findViewById(R.id.tv_tab_name)).setText(mTabs.get(i));
            if (i == 0) {
                ((ImageView) view.findViewById(R.id.iv_tab_img)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) view.findViewById(R.id.iv_tab_img)).setVisibility(View.INVISIBLE);
            }
        }
        // The listener is attached only after the tabs are added, so TabLayout's automatic
        // selection of the first tab does not reach onTabSelected. The first tab's data is
        // therefore loaded directly here.
        getData();
        mTlyLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_tab_name);
                ImageView imageView = view.findViewById(R.id.iv_tab_img);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageView.setVisibility(View.VISIBLE);
                // Position 0 reloads the whole published list. Position 1 resets paging and asks
                // for the first liked page, which takes the branch in onGetData that rebuilds the
                // adapter.
                if (tab.getPosition() == 0) {
                    type = 0;
                    getData();
                } else {
                    type = 1;
                    page = Constants.PAGE_INIT;
                    onGetData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_tab_name);
                ImageView imageView = view.findViewById(R.id.iv_tab_img);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                imageView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTitleBar.setTitle("我的活动");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        mSrfLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The published list has no paging, so on that tab both gestures end their spinner
                // immediately without a request.
                if (type != 1) {
                    refreshLayout.finishRefresh();
                    return;
                }
                page = Constants.PAGE_INIT;
                onGetData();
            }
        });
        mSrfLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (type != 1) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The page is advanced before the request. If the request fails, onLoadFailed
                // decrements it, so the next load-more asks for the same page again.
                page++;
                onGetData();
            }
        });
    }

    /**
     * Posts the current page to the liked-events endpoint. The success handler uses the value of
     * `page` at response time to choose between replacing and appending.
     */
    private void onGetData() {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MYACTIVEMYLIKE)
                .addParam("page", page)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String string, String msg) {
                MyEventActivitBean01 dataBean = JSONUtils.jsonString2Bean(string, MyEventActivitBean01.class);
                if (dataBean != null) {
                    // Page 1 replaces likedEvents and builds a new adapter; later pages append to
                    // the same list. Both branches also need type == 1, so a response that arrives
                    // after the user has switched back to the first tab is ignored.
                    if (type == 1 && page == Constants.PAGE_INIT) {
                        mSrfLayout.finishRefresh();
                        // An empty first page hides the refresh layout and shows the no-data view.
                        // A non-empty one switches them back, which matters after the other tab
                        // showed the empty view.
                        if (dataBean.getData().size() == 0) {
                            llytNoData.setVisibility(View.VISIBLE);
                            mSrfLayout.setVisibility(View.GONE);
                        } else {
                            llytNoData.setVisibility(View.GONE);
                            mSrfLayout.setVisibility(View.VISIBLE);
                        }
                        likedEvents.clear();
                        likedEvents.addAll(dataBean.getData());
                        // A fresh layout manager and adapter replace whatever the published tab
                        // had attached to the shared RecyclerView.
                        mRvMyEvents.setLayoutManager(new LinearLayoutManager(mContext));
                        likedAdapter = new LikedEventsAdapter(R.layout.item_my_events_recv, likedEvents);
                        mRvMyEvents.setAdapter(likedAdapter);
                    } else if (type == 1 && page > Constants.PAGE_INIT) {
                        mSrfLayout.finishLoadMore();
                        likedEvents.addAll(dataBean.getData());
                        likedAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both failure paths stop the running refresh or load-more spinner through
                // onLoadFailed before the toast.
                onLoadFailed();
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onLoadFailed();
                ToastUtils.showToastFailure(mContext, "～连接服务器失败～");
            }
        });
    }

    /**
     * A page above PAGE_INIT means the failed call was a load-more, so the page is stepped back.
     * For example, page 3 fails, page returns to 2, and the next load-more asks for 3 again.
     * Otherwise the failed call was the first page and only the refresh is ended.
     */
    private void onLoadFailed() {
        if (page > Constants.PAGE_INIT) {
            page--;
            mSrfLayout.finishLoadMore();
        } else {
            mSrfLayout.finishRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the views of this activity's layout.
        ButterKnife.bind(this);
    }

    /**
     * The argument is in seconds and is multiplied by 1000 to get milliseconds. For example, 60
     * becomes 60000 ms, one minute after the epoch, rendered in the device's default time zone
     * down to minutes. A new formatter is created per call, so no instance is shared.
     */
    public String formatDateTime(long timestampTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(timestampTime * 1000L));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the published events in one request with no page parameter. Each success while the
     * first tab is shown replaces the adapter outright.
     */
    private void getData() {
        // Sends the stored user id and no page. The response is the user's entire published list.
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MYACTIVEMYSEND)
                .addParam("user_id", App.mPreferenceProvider.getUId())
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String string, String msg) {
                MyEventBean dataBean = JSONUtils.jsonString2Bean(string, MyEventBean.class);
                // Ignores the response if the user has moved to the liked tab while it was in
                // flight.
                if (dataBean != null && type == 0) {
                    // The layout manager and adapter are rebuilt on every load, which also
                    // replaces the liked adapter on the shared RecyclerView.
                    mRvMyEvents.setLayoutManager(new LinearLayoutManager(mContext));
                    eventsAdapter = new MyEventsAdapter(R.layout.item_my_events_recv, dataBean.getData());
                    mRvMyEvents.setAdapter(eventsAdapter);

                    if (dataBean.getData().size() == 0) {
                        llytNoData.setVisibility(View.VISIBLE);
                        mSrfLayout.setVisibility(View.GONE);
                    } else {
                        llytNoData.setVisibility(View.GONE);
                        mSrfLayout.setVisibility(View.VISIBLE);
                    }
                    // The listener is set on each new adapter. It only receives clicks on the
                    // child views that convert registers with addOnClickListener.
                    eventsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the row's bean from the adapter's own data list, so the
                            // position refers to the list this adapter was built with.
                            MyEventBean.DataBean bean = (MyEventBean.DataBean) adapter.getData().get(position);
                            switch (view.getId()) {
                                case R.id.tv_repeat_edit:
                                    Bundle bundle = new Bundle();
                                    // The edit screen receives the whole bean as a Serializable
                                    // under the key "dataBean".
                                    bundle.putSerializable("dataBean", bean);
                                    App.openActivity(mContext, IssueSolicitActivity.class, bundle);
                                    break;
                                case R.id.tv_cansel_event:  //取消活动
                                    // Cancelling needs confirmation, and only the OK button calls
                                    // canselActive with the event's id.
                                    MessageDialog.show((AppCompatActivity) mContext, "温馨提示", "确定要取消吗？", "确定", "取消")
                                            .setOnOkButtonClickListener((baseDialog, v) -> {
                                                canselActive(bean.getId());
                                                return false;
                                            })
                                            .show();
                                    break;
                            }
                        }
                    });

                }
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

    /**
     * Posts the event id to the cancel endpoint. On success the whole published list is fetched
     * again, so the card is redrawn from the server's current status. On failure only a toast is
     * shown and nothing local changes.
     */
    private void canselActive(int activityId) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.MYACTIVECANSEL)
                .addParam("activity_id", activityId)
                .post()
                .build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String string, String msg) {

                getData();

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

    /**
     * Binds one published event per row. The childAdapter field is overwritten on every bind, so
     * it refers only to the most recently bound row's grid.
     */
    private class MyEventsAdapter extends BaseQuickAdapter<MyEventBean.DataBean, BaseViewHolder> {

        private MyEventsChildAdapter childAdapter;

        public MyEventsAdapter(int layoutResId, List<MyEventBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyEventBean.DataBean item) {
            helper.setText(R.id.tv_nickname, item.getUser_nickname()).
                    setText(R.id.tv_mine_age, item.getAge() + "").
                    setText(R.id.tv_mine_charm_value, "魅力值" + item.getScore()).
                    setText(R.id.tv_mine_roles_value, "玫瑰值" + item.getUser_money()).
                    setText(R.id.tv_look_movie, item.getTitle()).
                    setText(R.id.tv_time, formatDateTime(item.getTimes())).
                    setText(R.id.tv_location, item.getAddress()).
                    setText(R.id.tv_money, item.getCost()).
                    setText(R.id.tv_leixing, item.getExpect());
            // The avatar count picks how many of the three header images are shown. None hides
            // them and the like count. With more than three, only the first three are drawn. For
            // example, 5 avatars fill all three headers from indices 0 to 2. The text always shows
            // getNumber(), not the avatar count.
            if (item.getAvatar().size() == 0) {
                helper.setVisible(R.id.riv_header, false).
                        setVisible(R.id.riv_header01, false).
                        setVisible(R.id.riv_header02, false).
                        setVisible(R.id.tv_like_num, false);
            } else if (item.getAvatar().size() == 1) {
                helper.setVisible(R.id.riv_header, true).
                        setVisible(R.id.riv_header01, false).
                        setVisible(R.id.riv_header02, false).
                        setText(R.id.tv_like_num, item.getNumber() + "人喜欢");
                ImageUtils.getPic(item.getAvatar().get(0), (RoundedImageView) helper.getView(R.id.riv_header), mContext);
            } else if (item.getAvatar().size() == 2) {
                helper.setVisible(R.id.riv_header, true).
                        setVisible(R.id.riv_header01, true).
                        setVisible(R.id.riv_header02, false).
                        setText(R.id.tv_like_num, item.getNumber() + "人喜欢");
                ImageUtils.getPic(item.getAvatar().get(0), (RoundedImageView) helper.getView(R.id.riv_header), mContext);
                ImageUtils.getPic(item.getAvatar().get(1), (RoundedImageView) helper.getView(R.id.riv_header01), mContext);
            } else if (item.getAvatar().size() == 3) {
                helper.setVisible(R.id.riv_header, true).
                        setVisible(R.id.riv_header01, true).
                        setVisible(R.id.riv_header02, true).
                        setText(R.id.tv_like_num, item.getNumber() + "人喜欢");

                ImageUtils.getPic(item.getAvatar().get(0), (RoundedImageView) helper.getView(R.id.riv_header), mContext);
                ImageUtils.getPic(item.getAvatar().get(1), (RoundedImageView) helper.getView(R.id.riv_header01), mContext);
                ImageUtils.getPic(item.getAvatar().get(2), (RoundedImageView) helper.getView(R.id.riv_header02), mContext);
            } else {
                helper.setVisible(R.id.riv_header, true).
                        setVisible(R.id.riv_header01, true).
                        setVisible(R.id.riv_header02, true).
                        setText(R.id.tv_like_num, item.getNumber() + "人喜欢");
                ImageUtils.getPic(item.getAvatar().get(0), (RoundedImageView) helper.getView(R.id.riv_header), mContext);
                ImageUtils.getPic(item.getAvatar().get(1), (RoundedImageView) helper.getView(R.id.riv_header01), mContext);
                ImageUtils.getPic(item.getAvatar().get(2), (RoundedImageView) helper.getView(R.id.riv_header02), mContext);
            }
            // Sex 0 gets the women's badge, icon and pink age text. Any other value gets the men's
            // style in blue.
            if (item.getSex() == 0)//女
            {
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.shape_women_corner_bg)
                        .setImageResource(R.id.iv_mine_sex, R.mipmap.sex_women)
                        .setTextColor(R.id.tv_mine_age, Color.parseColor("#FF57BE"));
            } else {
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.shape_men_corner_bg)
                        .setImageResource(R.id.iv_mine_sex, R.mipmap.sex_man)
                        .setTextColor(R.id.tv_mine_age, Color.parseColor("#00A1FF"));
            }
            // Only is_cert 0 shows as uncertified. Any other value shows the certified style.
            if (item.getIs_cert() == 0) {
                helper.setBackgroundRes(R.id.tv_iscer_status, R.drawable.shape_stroke_bf)
                        .setTextColor(R.id.tv_iscer_status, Color.parseColor("#999999"))
                        .setText(R.id.tv_iscer_status, "未认证");
            } else {
                helper.setBackgroundRes(R.id.tv_iscer_status, R.drawable.shape_stroke_bf_blue)
                        .setTextColor(R.id.tv_iscer_status, Color.parseColor("#5896FF"))
                        .setText(R.id.tv_iscer_status, "已实名认证");
            }
            // Rows are recycled, so each bind gives the nested grid a new three-column layout
            // manager and an adapter over this item's images.
            RecyclerView recyclerView = helper.getView(R.id.rv_child_img);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            childAdapter = new MyEventsChildAdapter(R.layout.item_image, item.getImages());
            recyclerView.setAdapter(childAdapter);
            // Registers the edit and cancel views so their clicks reach the onItemChildClick
            // listener set in getData.
            helper.addOnClickListener(R.id.tv_repeat_edit).
                    addOnClickListener(R.id.tv_cansel_event);

            //改变按钮状态
            TextView tv_cansel_event = helper.getView(R.id.tv_cansel_event);
            // Status "2" marks a cancelled event: edit is hidden and the cancel button is disabled
            // and greyed. The else branch restores every one of these, because a recycled row may
            // still carry a cancelled event's state.
            if (item.getStatus().equals("2")) {   //已取消
                helper.setText(R.id.tv_cansel_event, "已取消");
                helper.setVisible(R.id.tv_repeat_edit, false);
                helper.setText(R.id.tv_my_event_state, "已取消");
                tv_cansel_event.setEnabled(false);
                tv_cansel_event.setBackgroundResource(R.drawable.shape_my_event_edit_gray);
            } else {
                helper.setText(R.id.tv_cansel_event, "取消活动");
                helper.setText(R.id.tv_my_event_state, "");
                tv_cansel_event.setEnabled(true);
                helper.setVisible(R.id.tv_repeat_edit, true);
                tv_cansel_event.setBackgroundResource(R.drawable.shape_my_event_edit);
            }

        }
    }

    /**
     * Shows one image per grid cell. A tap opens the preview over all images of the card this grid
     * belongs to, starting at the tapped one.
     */
    private class MyEventsChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyEventsChildAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageUtils.getPic(item, (ImageView) helper.getView(R.id.iv_image), mContext, R.mipmap.ic_default_wide);
            // The position is captured at bind time and becomes the preview's starting index.
            int position = helper.getLayoutPosition();
            ((ImageView) helper.getView(R.id.iv_image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View
                                            view) {
                    // mData here is this child adapter's own list, so the preview contains only
                    // the tapped card's images.
                    mThumbViewInfoList.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        userViewInfo = new UserViewInfo(mData.get(i));
                        mThumbViewInfoList.add(userViewInfo);
                    }

                    // The preview opens with a numeric indicator. If the viewer asks to play a
                    // video, VideoPlayerDetailedActivity starts with the URL under the "url"
                    // extra.
                    GPreviewBuilder.from((Activity) mContext)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setOnVideoPlayerListener(new VideoClickListener() {
                                @Override
                                public void onPlayerVideo(String videoUrl) {
                                    Intent intent = new Intent(mContext, VideoPlayerDetailedActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    startActivity(intent);
                                }
                            })
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
        }
    }

    /**
     * Binds liked events with the same item layout as the published list, but without the avatar
     * strip, status text or action buttons.
     */
    private class LikedEventsAdapter extends BaseQuickAdapter<MyEventActivitBean01.DataBean, BaseViewHolder> {

        private LikedEventsChildAdapter childAdapter;

        public LikedEventsAdapter(int layoutResId, List<MyEventActivitBean01.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyEventActivitBean01.DataBean item) {
            // The time is shown as the raw getTime() value, not formatted through
            // formatDateTime().
            helper.setText(R.id.tv_nickname, item.getUser_nickname()).
                    setText(R.id.tv_mine_age, item.getAge() + "").
                    setText(R.id.tv_mine_charm_value, "魅力值" + item.getScore()).
                    setText(R.id.tv_mine_roles_value, "玫瑰值" + item.getUser_money()).
                    setText(R.id.tv_look_movie, item.getTitle()).
                    setText(R.id.tv_time, item.getTime() + "").
                    setText(R.id.tv_location, item.getAddress()).
                    setText(R.id.tv_money, item.getCost()).
                    setText(R.id.tv_leixing, item.getExpect());

            // Hides the rl_bottm view of the shared item layout, which the published adapter never
            // touches.
            helper.setVisible(R.id.rl_bottm, false);
            if (item.getSex() == 0)//女
            {
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.shape_women_corner_bg)
                        .setImageResource(R.id.iv_mine_sex, R.mipmap.sex_women)
                        .setTextColor(R.id.tv_mine_age, Color.parseColor("#FF57BE"));
            } else {
                helper.setBackgroundRes(R.id.ll_sex_bg, R.drawable.shape_men_corner_bg)
                        .setImageResource(R.id.iv_mine_sex, R.mipmap.sex_man)
                        .setTextColor(R.id.tv_mine_age, Color.parseColor("#00A1FF"));
            }
            if (item.getIs_cert() == 0) {
                helper.setBackgroundRes(R.id.tv_iscer_status, R.drawable.shape_stroke_bf)
                        .setTextColor(R.id.tv_iscer_status, Color.parseColor("#999999"))
                        .setText(R.id.tv_iscer_status, "未认证");
            } else {
                helper.setBackgroundRes(R.id.tv_iscer_status, R.drawable.shape_stroke_bf_blue)
                        .setTextColor(R.id.tv_iscer_status, Color.parseColor("#5896FF"))
                        .setText(R.id.tv_iscer_status, "已实名认证");
            }
            RecyclerView recyclerView = helper.getView(R.id.rv_child_img);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            childAdapter = new LikedEventsChildAdapter(R.layout.item_image, item.getImages());
            recyclerView.setAdapter(childAdapter);
        }
    }

    /**
     * Mirrors MyEventsChildAdapter for liked cards: tapping an image previews only that card's
     * images, starting at the tapped position.
     */
    private class LikedEventsChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public LikedEventsChildAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Same role as in MyEventsChildAdapter: the layout position becomes the preview's
            // starting index.
            int position = helper.getLayoutPosition();
            ImageUtils.getPic(item, (ImageView) helper.getView(R.id.iv_image), mContext, R.mipmap.ic_default_wide);
            ((ImageView) helper.getView(R.id.iv_image)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View
                                            view) {
                    // Rebuilt from this grid's own images on each tap, replacing whatever the last
                    // preview left in the shared list.
                    mThumbViewInfoList.clear();
                    for (int i = 0; i < mData.size(); i++) {
                        userViewInfo = new UserViewInfo(mData.get(i));
                        mThumbViewInfoList.add(userViewInfo);
                    }

                    GPreviewBuilder.from((Activity) mContext)
                            .setData(mThumbViewInfoList)
                            .setCurrentIndex(position)
                            .setSingleFling(true)
                            .setOnVideoPlayerListener(new VideoClickListener() {
                                @Override
                                public void onPlayerVideo(String videoUrl) {
                                    Intent intent = new Intent(mContext, VideoPlayerDetailedActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    startActivity(intent);
                                }
                            })
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start();
                }
            });
        }
    }
}
