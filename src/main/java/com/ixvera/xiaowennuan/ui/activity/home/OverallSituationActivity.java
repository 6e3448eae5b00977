/*
 * Shows a card with two avatars and two names. The other side's avatar and name come from the
 * "avatar" and "name" intent extras, and the current user's come from App.mPreferenceProvider.
 * Tapping ivDelete closes the card. Unlike the other screens it extends plain Activity, so it sets
 * its own content view before binding.
 */
package com.ixvera.xiaowennuan.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

/*
 * 全局跳转Activity
 */
public class OverallSituationActivity extends Activity {
    @BindView(R.id.to_header)
    RoundedImageView toHeader;
    @BindView(R.id.me_header)
    RoundedImageView meHeader;
    @BindView(R.id.to_nikename)
    TextView toNikename;
    @BindView(R.id.me_nikename)
    TextView meNikename;
    @BindView(R.id.rl_rootview)
    RelativeLayout rlRootview;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private String avatar;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up the views in
        // the content just set.
        setContentView(R.layout.activity_overall_situation);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra gives null, and setText(null) then shows an empty name.
        avatar = intent.getStringExtra("avatar");
        name = intent.getStringExtra("name");
        Glide.with(this)
                .asBitmap()
                .load(avatar)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(toHeader);
        Glide.with(this)
                .asBitmap()
                .load(App.mPreferenceProvider.getHeader())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(meHeader);
        toNikename.setText(name);
        meNikename.setText(App.mPreferenceProvider.getUserName());
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
