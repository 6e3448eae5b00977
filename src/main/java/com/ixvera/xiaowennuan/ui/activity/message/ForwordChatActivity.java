/*
 * Declares a screen with the activity_forword_chat layout and two ButterKnife-bound views, a title
 * bar and a RecyclerView; initData performs no setup, so both views show only what the layout
 * defines.
 */
package com.ixvera.xiaowennuan.ui.activity.message;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.widget.TitlebarView;

/**
 *  转发消息对象页面
 */

public class ForwordChatActivity extends BaseActivity {


    @BindView(R.id.titleView)
    TitlebarView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forword_chat;
    }

    @Override
    protected void initData() {

    }
}
