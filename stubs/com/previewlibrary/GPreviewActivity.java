// Stand-in for the ZoomPreviewPicture library (com.previewlibrary, not served by the registry): the full-screen preview started by
// GPreviewBuilder.start(): a ViewPager with one page per item, each picture drawn by
// ZoomMediaLoader.getInstance().getLoader(); a "n/m" indicator (IndicatorType.Number) or dots; a play
// button on video items that calls the VideoClickListener; with singleFling a tap on the picture closes it.
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.loader.VideoClickListener;

import java.util.ArrayList;

public class GPreviewActivity extends Activity {
    static final String KEY_DATA = "imagePaths";
    static final String KEY_INDEX = "position";
    static final String KEY_TYPE = "type";
    static final String KEY_SINGLE_FLING = "isSingleFling";

    /** Set by GPreviewBuilder.setOnVideoPlayerListener (a listener cannot travel in an Intent). */
    static VideoClickListener videoClickListener;

    private ArrayList<IThumbViewInfo> items;
    private TextView indicator;
    private GPreviewBuilder.IndicatorType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = getIntent().getParcelableArrayListExtra(KEY_DATA);
        if (items == null) {
            items = new ArrayList<>();
        }
        type = (GPreviewBuilder.IndicatorType) getIntent().getSerializableExtra(KEY_TYPE);
        if (type == null) {
            type = GPreviewBuilder.IndicatorType.Dot;
        }
        final boolean singleFling = getIntent().getBooleanExtra(KEY_SINGLE_FLING, false);
        int index = getIntent().getIntExtra(KEY_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new PreviewAdapter(singleFling));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        if (index >= 0 && index < items.size()) {
            pager.setCurrentItem(index, false);
        }
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        if (items.size() <= 1) {
            indicator.setText("");
        } else if (type == GPreviewBuilder.IndicatorType.Number) {
            indicator.setText((position + 1) + "/" + items.size());
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                dots.append(i == position ? '●' : '○');
            }
            indicator.setText(dots);
        }
    }

    private class PreviewAdapter extends PagerAdapter {
        private final boolean singleFling;

        PreviewAdapter(boolean singleFling) {
            this.singleFling = singleFling;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final IThumbViewInfo item = items.get(position);
            FrameLayout page = new FrameLayout(GPreviewActivity.this);
            // In this stub the picture is a plain ImageView scaled with FIT_CENTER, so there is no
            // pinch zoom, unlike the ZoomPreviewPicture preview, which lets the user zoom the
            // picture.
            ImageView imageView = new ImageView(GPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final TextView loading = new TextView(GPreviewActivity.this);
            loading.setText("加载中...");
            loading.setTextColor(Color.WHITE);
            page.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (singleFling) {
                imageView.setOnClickListener(v -> finish());
            }
            if (!TextUtils.isEmpty(item.getVideoUrl())) {
                TextView play = new TextView(GPreviewActivity.this);
                play.setText("▶");
                play.setTextSize(48);
                play.setTextColor(Color.WHITE);
                play.setOnClickListener(v -> {
                    if (videoClickListener != null) {
                        videoClickListener.onPlayerVideo(item.getVideoUrl());
                    }
                });
                page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.displayImage(GPreviewActivity.this, item.getUrl(), imageView, new MySimpleTarget() {
                    @Override
                    public void onResourceReady() {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        loading.setText("加载失败");
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
