/*
 * PopupWindow subclass that only hands the context to the superclass; it sets no content or size.
 */
package com.ixvera.xiaowennuan.popu;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 礼物弹窗（BaseActivity 中只声明了字段，未使用）
 */
public class GiftPopup extends PopupWindow {

    public GiftPopup(Context context) {
        super(context);
    }
}
