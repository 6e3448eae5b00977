/*
 * A RangeSeekBar subclass that sets the inherited unit to 岁 and takes its own listener interface,
 * wrapping it in the parent's listener type.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 年龄区间选择条：与 RangeSeekBar 同一个控件（绘制与拖动逻辑都在 RangeSeekBar 中），
 * 只是回调接口用自己的名字。
 */
public class RangeSeekBar01 extends RangeSeekBar {
    {
        // This initializer runs after the RangeSeekBar constructor returns, so anything that
        // constructor works out from unit sees the earlier value.
        unit = "岁";
    }

    public RangeSeekBar01(Context context) {
        super(context);
    }

    public RangeSeekBar01(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeChangedListener(final OnRangeChangedListener listener) {
        // Null clears the parent's listener; the cast selects the parent's overload rather than
        // this one.
        if (listener == null) {
            super.setOnRangeChangedListener((RangeSeekBar.OnRangeChangedListener) null);
            return;
        }
        super.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(float min, float max) {
                listener.onRangeChanged(min, max);
            }
        });
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(float leftValue, float rightValue);
    }
}
