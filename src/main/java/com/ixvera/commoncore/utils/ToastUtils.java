/*
 * Shows short toasts; both public methods take the same path and differ only in name.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 提示 (safe to call from any thread; empty messages are not shown).
 */
public class ToastUtils {

    public static void showToastFailure(Context context, String msg) {
        show(context, msg);
    }

    public static void showToastSuccess(Context context, String msg) {
        show(context, msg);
    }

    private static void show(final Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // A toast is created on the main thread: calls from any other thread are posted to a
        // Handler on the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
