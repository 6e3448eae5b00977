/*
 * Offers two payout-account choices, and each opens BindingTypeActivity with an int "type" extra
 * in a Bundle. Alipay passes 1 and WeChat passes 2. This screen stays on the back stack and does
 * not wait for a result.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.widget.TitlebarView;

/**
 * 绑定提现账户：选择支付宝（type 1）或微信（type 2），进入 BindingTypeActivity
 */
public class BindingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initData() {
        TitlebarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("绑定账户");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        // Each row maps to a fixed type constant; to add a new account kind, give it a new value
        // here and make sure BindingTypeActivity handles that value.
        findViewById(R.id.tv_binding_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindingType(1);
            }
        });
        findViewById(R.id.tv_binding_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBindingType(2);
            }
        });
    }

    /**
     * @param type 1支付宝 2微信
     */
    private void openBindingType(int type) {
        // The key "type" must match what BindingTypeActivity reads; App.openActivity is handed the
        // Bundle to carry as extras.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        App.openActivity(mContext, BindingTypeActivity.class, bundle);
    }
}
