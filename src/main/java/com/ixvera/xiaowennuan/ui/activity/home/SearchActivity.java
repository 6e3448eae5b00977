/*
 * Searches users. initData sets up the list, wires the back button and the keyboard search action,
 * then fetches once with an empty search string. Each fetch posts the text to HOMESEARCH. On
 * success it either shows the no-data layout, or copies the parsed SearchBean list into
 * searchBeans, the same list the adapter holds, and refreshes the adapter. Tapping an item's
 * rl_rootview opens OtherPartyActivity with that item's id and clears the search box. Views come
 * from ButterKnife.bind in onCreate.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.AppManager;
import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.api.NetUrlUtils;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.http.BaseCallBack;
import com.ixvera.xiaowennuan.http.BaseOkHttpClient;
import com.ixvera.xiaowennuan.ui.adapter.home.SearchAdapter;
import com.ixvera.xiaowennuan.ui.bean.home.SearchBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rcv_view)
    RecyclerView rcvView;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    private SearchAdapter searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Shared by reference with searchAdapter and only cleared and refilled, never replaced, so the
     * adapter always sees the current results.
     */
    private List<SearchBean> searchBeans;

    @Override
    protected void initData() {
        AppManager.getInstance().addActivity(this);
        // Must run before getData, because the success callback writes to searchBeans and
        // searchAdapter, which this call creates.
        initRecycleview();
        initListner();
        // An empty search string is sent when the screen opens; the server decides what that
        // returns.
        getData("");

    }

    private void initListner() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard search action starts a request; other actions return false so
                // the default handling runs. The text is trimmed, so "  ab " is sent as "ab" and
                // blank input as "".
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = mEtSearch.getText().toString().trim();
                    getData(content);
                    return true;
                }
                return false;
            }
        });
    }

    private void getData(String content) {
        BaseOkHttpClient.newBuilder()
                .url(NetUrlUtils.HOMESEARCH)
                .addParam("search", content)
                .post()
                .build()
                .enqueue(mContext, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(String result, String msg) {
                        List<SearchBean> searchBeansData =
                                JSONUtils.jsonString2Beans(result, SearchBean.class);
                        // An empty result only swaps visibility; the old items remain in
                        // searchBeans while the list is hidden.
                        if (searchBeansData.size() == 0) {
                            llytNoData.setVisibility(View.VISIBLE);
                            rcvView.setVisibility(View.GONE);
                        } else {
                            llytNoData.setVisibility(View.GONE);
                            rcvView.setVisibility(View.VISIBLE);
                            searchBeans.clear();
                            searchBeans.addAll(searchBeansData);
                            // Redraws all rows, since the whole list was replaced in place.
                            searchAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server error shows the server's msg, while a connection failure shows
                        // fixed text.
                        ToastUtils.showToastFailure(mContext, msg);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        ToastUtils.showToastFailure(mContext, "!连接服务器失败~");
                    }
                });
    }

    private void initRecycleview() {
        searchBeans = new ArrayList<>();

        rcvView.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new SearchAdapter(R.layout.item_search_recv, searchBeans);
        rcvView.setAdapter(searchAdapter);

        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data, which is searchBeans.
                SearchBean itemData = (SearchBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Only rl_rootview is handled; clicks on other child ids do nothing.
                    case R.id.rl_rootview:
                        //跳转用户详情
                        Bundle bundle = new Bundle();
                        // The id is turned into a String by concatenation, so the receiving screen
                        // must read "other_user_id" as a string.
                        bundle.putString("other_user_id", itemData.getId() + "");
                        App.openActivity(mContext, OtherPartyActivity.class, bundle);
                        // Clearing the text does not start a new search; requests only start from
                        // the search action.
                        mEtSearch.setText("");
                        break;
                }
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
