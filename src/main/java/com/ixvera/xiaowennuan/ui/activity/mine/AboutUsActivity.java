/*
 * Shows the app's label and its version name. The label comes from the application info, and the
 * version comes from PackageManager for this package with no flags. If the lookup fails or
 * versionName is null, the version line is left blank and the screen does not crash.
 */
package com.ixvera.xiaowennuan.ui.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.widget.TitlebarView;

/**
 * 关于我们：应用名称与版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        TitlebarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitle("关于我们");
        titleBar.setLeftIcon(R.mipmap.left_back_black);
        titleBar.setOnViewClick(new TitlebarView.onViewClick() {
            @Override
            public void leftClick() {
                finish();
            }
        });
        TextView tvName = findViewById(R.id.tv_about_name);
        TextView tvVersion = findViewById(R.id.tv_about_version);
        // loadLabel returns a CharSequence, which setText accepts directly without converting it
        // to a String.
        tvName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Starts empty so that both the exception path and a null versionName end up blank on the
        // last line.
        String version = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For a versionName of "1.2.0" this shows "当前版本：V1.2.0"; an empty version shows nothing,
        // not a bare "V".
        tvVersion.setText(version.isEmpty() ? "" : "当前版本：V" + version);
    }
}
