/*
 * Screen for cancelling an appointment: a title bar whose back icon closes the screen and whose
 * right side shows a "提交" label, plus a self-assessment text field whose clicks are routed to
 * onClick.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.widget.TitlebarView;

public class CancelAnAppointmentActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitlebarView mTitleBar;
    @BindView(R.id.et_self_assessment)
    EditText mEtSelfAssessment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_an_appointment;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("取消约会");
        mTitleBar.setLeftIcon(R.mipmap.left_back_black);
        mTitleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        mTitleBar.setRightValue("提交");
        // Passes a color resource id for the right-side label text.
        mTitleBar.setRightTextColor(R.color.corlor_darck_yellow);


    }

    @OnClick(R.id.et_self_assessment)
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
