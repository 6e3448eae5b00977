/*
 * Shows a paged list of users who liked the current user, where pull-to-refresh and load-more both
 * call onGetData, which either replaces or appends to the likeListBeans list that the adapter
 * displays. Tapping a child view of an item first asks the server for the account's seal status,
 * and only status 1 goes on to open the other user's profile or toggle the like. Liking calls
 * likeTa, which reloads page one and then asks judgeLikeEachOther whether the like is now mutual,
 * sending a chat command and opening a match screen if so. Cancelling calls canselLike, which for
 * like status 2 also removes the chat friendship before reloading. A generation counter drops list
 * responses that a newer first-page load has superseded.
 */
package com.ixvera.xiaowennuan.ui.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.LazyBaseFragments;
import com.ixvera.xiaowennuan.bean.SealBean;
import com.ixvera.xiaowennuan.config.Constants;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.activity.home.OtherPartyActivity;
import com.ixvera.xiaowennuan.ui.activity.home.OverallSituationActivity;
import com.ixvera.xiaowennuan.ui.adapter.meassge.LikeListAdapter;
import com.ixvera.xiaowennuan.ui.bean.message.LikeListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.config.EventMessage;
import com.hyphenate.easeui.config.HandlerCode;
import com.hyphenate.easeui.utils.EventBusUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LikeMeFragment extends LazyBaseFragments {

    @BindView(R.id.id_recycler)
    RecyclerView idRecycler;
    @BindView(R.id.sml_layout)
    SmartRefreshLayout smlLayout;
    private LikeListAdapter listAdapter;
    /**
     * Page to request next; load-more increments it, while refresh, the first load and each
     * successful like or cancel reset it to PAGE_INIT.
     */
    private int page = Constants.PAGE_INIT;
    /**
     * Incremented on every first-page request; onGetData captures it so that a response from an
     * older generation is dropped instead of mixing stale rows into a freshly reset list.
     */
    private int listGeneration = 0;
    /**
     * Backing list shared with listAdapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be replaced after initRecycleview.
     */
    private List<LikeListBean.DataBean> likeListBeans;
    /**
     * Sent as the status parameter on every list request; nothing in this class changes it.
     */
    private int status = 1;

    public static LikeMeFragment newInstance() {
        return new LikeMeFragment();
    }

    @Override
    public View bindLayout(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.fragment_like, null);

        return mRootView;
    }

    @Override
    public void initView() {
        // initRecycleview creates the adapter and the list that onGetData later writes to, so they
        // must exist before the first load.
        initRecycleview();
    }

    @Override
    public void initData() {
        smlLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before the request and is rolled back if the request
                // fails.
                page = page + 1;
                onGetData(status);
            }
        });
        smlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = Constants.PAGE_INIT;
                onGetData(status);
            }
        });
        // Resets paging before the first load so that its response replaces the list and starts a
        // new generation.
        page = Constants.PAGE_INIT;
        onGetData(status);
    }

    private void initRecycleview() {
        likeListBeans = new ArrayList<>();
        idRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new LikeListAdapter(R.layout.item_like_recv, likeListBeans);
        idRecycler.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
                // The item is taken by position when it is clicked, before the asynchronous seal
                // check, so the later action applies to that row even if the list reloads in the
                // meantime.
                LikeListBean.DataBean dataBean = (LikeListBean.DataBean) quickAdapter.getData().get(i);
                // Every child click waits for the seal check, and the real action runs only inside
                // onSuccess, so a failed check blocks both liking and opening a profile.
                BaseOkHttpClient.newBuilder().url(NetUrlUtils.SEAL_NUM).post().build().enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        SealBean sealBean = JSONUtils.jsonString2Bean(result, SealBean.class);
                        if (sealBean != null) {
                            if (sealBean.getStatus() == 1) {
                                switch (view.getId()) {
                                    case R.id.ll_like_status:
                                        // A nonzero like status means the row is currently liked,
                                        // so a tap cancels it, passing the status so canselLike
                                        // can tell whether a friendship must also be removed;
                                        // status 0 likes the user.
                                        if (dataBean.getLikestatus() != 0) {
                                            canselLike(dataBean.getGetfrom().getId(),dataBean.getLikestatus());
                                        } else {
                                            likeTa(dataBean);
                                        }
                                        break;
                                    case R.id.rl_rootview:
                                        Bundle bundle = new Bundle();
                                        // The id is passed as a string extra; for example, id 42
                                        // becomes "42".
                                        bundle.putString("other_user_id", dataBean.getGetfrom().getId() + "");
                                        App.openActivity(mContext, OtherPartyActivity.class, bundle);
                                        break;

                                }
                            } else if (sealBean.getStatus() == 0) {
                                // Status 0 shows the disable reason; any other status, or a failed
                                // parse, does nothing.
                                ToastUtils.showToastFailure(mContext, "您的账号因为" + sealBean.getDisable_reason() + "已被禁用");
                            }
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
        });
    }

    /**
     * Asks the server whether the current user and from_id now like each other; on a mutual like
     * it sends the other user's chat account a command carrying this user's avatar and name, then
     * opens OverallSituationActivity with the other user's avatar and name.
     */
    private void judgeLikeEachOther(LikeListBean.DataBean userInfoTopBean) {
        Log.e("测试的数据：",userInfoTopBean.getGetfrom().getId()+"");
        int from_id = userInfoTopBean.getGetfrom().getId();

        BaseOkHttpClient.newBuilder().url(NetUrlUtils.LIKEEACHOTHERSTATUS).addParam("from_id", from_id).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                // Only the exact body "2" counts as mutual liking. Any other result, including
                // "0", ends silently.
                if (result.equals("2")) {
                    //发送cmd命令
                    EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    cmdMsg.setChatType(EMMessage.ChatType.Chat);
                    cmdMsg.setAttribute("avatar", App.mPreferenceProvider.getHeader());
                    cmdMsg.setAttribute("name", App.mPreferenceProvider.getUserName());
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.like.each.othered");
                    //发给对方的环信id
                    cmdMsg.setTo("xiaowennuan" + userInfoTopBean.getGetfrom().getId());
                    cmdMsg.addBody(cmdBody);
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg); //发送消息
                    Intent intent = new Intent(mContext, OverallSituationActivity.class);
                    intent.putExtra("avatar", userInfoTopBean.getGetfrom().getHead_img());
                    intent.putExtra("name", userInfoTopBean.getGetfrom().getUser_nickname());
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

    //处理取消喜欢操作
    private void canselLike(int from_id,int like_status) {
        // The request always sends state 0 and an empty action_id; like_status only decides the
        // follow-up work on success.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.CANSELELIKE).addParam("state", 0).addParam("action_id", "").addParam("from_id", from_id).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                ToastUtils.showToastSuccess(mContext, msg);
                // Only like status 2 sends the delete-friend command (carrying this user's own chat
                // id) and posts event 272 carrying the other user's chat id.
                if (like_status==2) {
                    //发送cmd命令
                    EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    cmdMsg.setChatType(EMMessage.ChatType.Chat);
                    cmdMsg.setAttribute("em_delete_id", "xiaowennuan" + App.mPreferenceProvider.getUId());
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody("com.xwn.delete_friend");
                    //发给对方的环信id
                    cmdMsg.setTo("xiaowennuan" + from_id);
                    cmdMsg.addBody(cmdBody);
                    EMClient.getInstance().chatManager().sendMessage(cmdMsg); //发送消息
                    EventBusUtils.post(new EventMessage<String>(HandlerCode.DEL_CONVERSATION, "xiaowennuan" + from_id));
                }
                // After a cancel the list reloads from page one, so the row's like state comes
                // from the server instead of being patched locally.
                page=Constants.PAGE_INIT;
                onGetData(status);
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

    //处理喜欢他的操作
    private void likeTa(LikeListBean.DataBean dataBean) {
        // Sends status 2 and state 0 for the other user, with from_id converted to a string here.
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGELIKEANOTHER).addParam("from_id", "" + dataBean.getGetfrom().getId())
                .addParam("status", 2).addParam("state", 0).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                ToastUtils.showToastSuccess(mContext, msg);
                // The reload and the mutual-like check start together and run independently;
                // judgeLikeEachOther uses the captured dataBean, not the refreshed list.
                page = Constants.PAGE_INIT;
                onGetData(status);
                judgeLikeEachOther(dataBean);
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
     * Empty-state view, shown in place of smlLayout when the first page comes back empty.
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    //获取喜欢我们的人
    private void onGetData(int status) {
        // Captures the page at call time so the callback knows whether it served a refresh or a
        // load-more, even if page changes before the response arrives.
        final int reqPage = page;
        if (reqPage == Constants.PAGE_INIT) {
            // Only first-page loads start a new generation, so any refresh issued later
            // invalidates a load-more already in flight. For example, a page 2 request sent in
            // generation 3 is followed by a refresh that makes it 4; the page 2 response then sees
            // 3 != 4 and is dropped.
            listGeneration++;
        }
        final int reqGeneration = listGeneration;
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.MESSAGELIKELIST).addParam("page", page).addParam("status", status).post().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result, String msg) {
                if (reqGeneration != listGeneration) {
                    // A dropped load-more still stops its spinner; a dropped first-page response
                    // does nothing, because the newer request will finish the refresh.
                    if (reqPage > Constants.PAGE_INIT) {
                        smlLayout.finishLoadMore();
                    }
                    return;
                }
                LikeListBean likeListBean = JSONUtils.jsonString2Bean(result, LikeListBean.class);
                if (likeListBean != null) {
                    if (reqPage == Constants.PAGE_INIT) {
                        // On the first page, an empty result hides the whole list container and
                        // shows the empty-state view, while a non-empty result restores both.
                        if (likeListBean.getData().size() == 0) {
                            llytNoData.setVisibility(View.VISIBLE);
                            smlLayout.setVisibility(View.GONE);
                        }else {
                            llytNoData.setVisibility(View.GONE);
                            smlLayout.setVisibility(View.VISIBLE);
                        }
                        // Cleared and refilled in place because the adapter holds this same list
                        // object.
                        likeListBeans.clear();
                        likeListBeans.addAll(likeListBean.getData());
                        smlLayout.finishRefresh();
                        listAdapter.notifyDataSetChanged();
                    } else {
                        if (likeListBean.getData().size() == 0) {
                            // An empty later page marks the end of the data, so further load-more
                            // pulls stop; page keeps its incremented value.
                            smlLayout.finishLoadMoreWithNoMoreData();
                            listAdapter.notifyDataSetChanged();
                        } else {
                            likeListBeans.addAll(likeListBean.getData());
                            smlLayout.finishLoadMore();
                            listAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both error paths share this rollback, so the spinner stops whichever way the
                // request fails.
                onListRequestFailed(reqPage);
                ToastUtils.showToastFailure(mContext, msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                onListRequestFailed(reqPage);
                ToastUtils.showToastFailure(mContext, "连接服务器失败");
            }
        });
    }

    /**
     * Undoes the load-more increment only while page still equals the failed page, so a newer
     * refresh or load-more that has already moved page is not overwritten. For example, if page 3
     * fails while page is still 3, page becomes 2 and the next pull retries page 3; if a refresh
     * has already reset page to PAGE_INIT, it is left alone.
     */
    private void onListRequestFailed(int reqPage) {
        if (reqPage > Constants.PAGE_INIT && page == reqPage) {
            page = reqPage - 1;
        }
        if (reqPage == Constants.PAGE_INIT) {
            smlLayout.finishRefresh();
        } else {
            smlLayout.finishLoadMore();
        }
    }
}
