/*
 * Builds a loading dialog entirely in code: a square FrameLayout with a translucent black rounded
 * background holds a centered indeterminate ProgressBar. The window behind it is made transparent
 * so only that square shows. Callers show and dismiss it like any other Dialog.
 */
package com.ixvera.commoncore.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框: a spinning indicator on a small dark rounded square; touching outside does not
 * close it.
 */
public class IosLoadDialog extends Dialog {

    public IosLoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // dp sizes are turned into px by multiplying by the display density, e.g. 90dp at density
        // 3.0 gives a 270px square.
        int size = (int) (90 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(10 * density);

        FrameLayout box = new FrameLayout(context);
        box.setBackground(background);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new FrameLayout.LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER));
        setContentView(box, new FrameLayout.LayoutParams(size, size));

        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded square.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
