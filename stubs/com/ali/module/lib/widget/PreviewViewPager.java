// Stand-in for the PreviewViewPager widget (com.ali.module.lib, not served by the registry): the ViewPager
// of a picture preview screen.
package com.ali.module.lib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PreviewViewPager extends ViewPager {

    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
