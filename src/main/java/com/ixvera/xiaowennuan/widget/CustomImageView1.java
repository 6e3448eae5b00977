/*
 * A RoundedImageView that always measures square, with the height copied from the given width.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 自定义图片
 */
public class CustomImageView1 extends RoundedImageView {

    public CustomImageView1(Context context) {
        super(context);
    }

    public CustomImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算ImageView高度控件宽度   1
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is the spec size whatever its mode, and the height spec is ignored without calling
        // super.onMeasure. For example, a width of 240 gives 240 by 240.
        setMeasuredDimension(width, Math.round(width * 1));
    }
}
