/*
 * Title bar inflated from its own layout. The setters pass text, an image and click listeners
 * straight to the left area, title and right area found at creation.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * 聊天页面的标题栏: 左边返回图标, 中间标题(可点击), 右边"约会"。
 */
public class EaseTitleBar extends RelativeLayout {

    private View leftLayout;
    private ImageView leftImage;
    private TextView titleView;
    private View rightLayout;

    public EaseTitleBar(Context context) {
        super(context);
        init(context);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called from every constructor, so the child views exist before any setter runs.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.ease_left_layout);
        leftImage = findViewById(R.id.ease_left_image);
        titleView = findViewById(R.id.ease_title);
        rightLayout = findViewById(R.id.ease_right_layout);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        // The listener covers the whole left area, not only the icon.
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /** 标题的点击事件 */
    public void titleSetOnClike(OnClickListener listener) {
        // Setting a listener also makes the title text clickable.
        titleView.setOnClickListener(listener);
    }
}
