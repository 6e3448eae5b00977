/*
 * Plays one video, whose path comes from the "vieopath" intent extra, in a JzvdStd player that
 * starts on its own once the screen is set up. A spacer view takes the status bar height, and the
 * player's back button closes the activity. Pausing the screen releases all Jzvd players.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ixvera.commoncore.utils.StatusBarUtils;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;

public class VideoActivity extends BaseActivity {

    @BindView(R.id.view_hight)
    View viewHight;

    @BindView(R.id.video_player)
    JzvdStd videoPlayer;
    private String vieopath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        viewHight.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(mContext);
        vieopath = getIntent().getStringExtra("vieopath");
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setUp(vieopath, "", 1);
        videoPlayer.backButton.setVisibility(View.VISIBLE);
        videoPlayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Playback begins by simulating a tap on the start button after the source has been set.
        videoPlayer.startButton.performClick();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        Jzvd.NORMAL_ORIENTATION = 1;
    }

    @Override
    public void onBackPressed() {
        // When Jzvd handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
