package com.ixvera.commoncore.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像: the same view as com.allen.library.CircleImageView under the name the layouts and
 * adapters of this module use.
 */
public class CircleImageView extends com.allen.library.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
