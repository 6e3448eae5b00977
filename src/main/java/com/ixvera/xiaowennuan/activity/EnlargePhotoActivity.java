/*
 * Shows photos from URLs in a full-screen pager with a black status bar and light icons. initData
 * reads the list and start index from the intent. A PagerAdapter makes one Glide-loaded ImageView
 * per page, and a page-change listener keeps a "current/total" label in step. Tapping any image
 * finishes the activity.
 */
package com.ixvera.xiaowennuan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ali.module.lib.widget.PreviewViewPager;
import com.bumptech.glide.Glide;
import com.ixvera.xiaowennuan.R;
import com.ixvera.xiaowennuan.base.BaseActivity;
import com.ixvera.xiaowennuan.config.Constants;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动查看 EXTRA_ENLARGE_PHOTO 中的图片，从 EXTRA_ENLARGE_INDEX 开始，点击图片关闭。
 */
public class EnlargePhotoActivity extends BaseActivity {

    @BindView(R.id.preview_pager)
    PreviewViewPager previewPager;
    private TextView tvIndex;
    private ArrayList<String> photos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enlarge_photo;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected boolean needStatusBarDarkText() {
        return false;
    }

    @Override
    protected void initData() {
        tvIndex = findViewById(R.id.tv_enlarge_index);
        photos = getIntent().getStringArrayListExtra(Constants.EXTRA_ENLARGE_PHOTO);
        // A missing extra becomes an empty list, so the adapter still works with a count of 0 and
        // the label stays empty.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(Constants.EXTRA_ENLARGE_INDEX, 0);
        previewPager.setAdapter(new PhotoAdapter());
        previewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An index outside the list is ignored and the pager stays on the first page; e.g. index 5
        // with 3 photos shows "1/3".
        if (index >= 0 && index < photos.size()) {
            previewPager.setCurrentItem(index);
        }
        // With index 0, setCurrentItem is not called and no page-change event fires, so the label
        // is set directly once here.
        showIndex(previewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // The label is 1-based: page 0 of 4 photos shows "1/4".
        tvIndex.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(EnlargePhotoActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The ImageView itself is returned as the page key. That is why isViewFromObject
            // compares by identity and destroyItem removes that same view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(EnlargePhotoActivity.this).load(photos.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
