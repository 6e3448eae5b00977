/*
 * PopupWindow subclass whose constructor only passes the context on, leaving content, size and
 * listeners unset.
 */
package com.ixvera.xiaowennuan.popu;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 隐私弹窗（LancherActivity 中只声明了字段，未使用；首启提示用的是 WornPopup）
 */
public class OpenYinsiPopup extends PopupWindow {

    public OpenYinsiPopup(Context context) {
        super(context);
    }
}
