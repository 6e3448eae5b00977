package com.ixvera.xiaowennuan.ui.activity.mine;

import android.os.Bundle;

/**
 * 播放 extra "url" 中的视频。播放界面与 VideoActivity 相同，这里只把 "url" 交给它读取的 "vieopath"。
 */
public class VideoPlayerDetailedActivity extends VideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("vieopath", getIntent().getStringExtra("url"));
        super.onCreate(savedInstanceState);
    }
}
