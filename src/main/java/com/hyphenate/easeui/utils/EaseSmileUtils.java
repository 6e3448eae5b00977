/*
 * Wraps text in a Spannable without changing it; null becomes an empty Spannable.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * 表情文字转换。此应用没有表情图片资源, 所以文字原样返回(可作 SPANNABLE 设置)。
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
    }
}
