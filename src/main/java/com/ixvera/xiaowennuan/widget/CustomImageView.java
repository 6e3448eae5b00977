/*
 * An ImageView that always measures square, taking its height from the width it is given.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 自定义图片
 */
public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算ImageView高度，等于控件宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec and the drawable size are ignored, and super.onMeasure is not called. A
        // width spec of 300 gives a 300 by 300 view.
        setMeasuredDimension(width, Math.round(width * 1));
    }
}
