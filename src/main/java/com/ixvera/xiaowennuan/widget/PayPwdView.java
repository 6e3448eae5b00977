/*
 * Draws a six-cell password box and keeps the entered characters in a StringBuilder, one dot per
 * character. Callers feed it through input and delete, and each change redraws the view. input
 * calls the callback when the length reaches six, and further input is ignored until delete
 * shortens the text again.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支付密码框：6 个格子，每输入一位显示一个圆点；输满 6 位回调 InputCallBack.onInputFinish。
 * 输入来自 PayFragment 的数字键盘（input / delete）。
 */
public class PayPwdView extends View {
    private static final int PWD_LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack mInputCallBack;

    public PayPwdView(Context context) {
        super(context);
        init();
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#BFBFBF"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.mInputCallBack = inputCallBack;
    }

    /**
     * 输入一位数字，满 6 位后不再接收
     */
    public void input(String digit) {
        // A full buffer ignores the key, so a full password cannot be changed without a delete
        // first.
        if (password.length() >= PWD_LENGTH) {
            return;
        }
        password.append(digit);
        invalidate();
        // Fires on the input that reaches six, and again after a delete followed by a new digit.
        if (password.length() == PWD_LENGTH && mInputCallBack != null) {
            mInputCallBack.onInputFinish(password.toString());
        }
    }

    /**
     * 删除最后一位
     */
    public void delete() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The width is split evenly into six cells: a 600-pixel view gives 100-pixel cells, with
        // separators at 100, 200, 300, 400 and 500.
        float cell = (float) getWidth() / PWD_LENGTH;
        float h = getHeight();
        // The rectangle is inset by 1 pixel so the 2-pixel stroke, which is centred on the edge,
        // stays inside the view.
        canvas.drawRect(1, 1, getWidth() - 1, h - 1, borderPaint);
        for (int i = 1; i < PWD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, h, borderPaint);
        }
        for (int i = 0; i < password.length(); i++) {
            // Each dot is centred in cell i, with a radius of one eighth of the smaller of cell
            // width and height. For 100-by-80 cells, the first dot sits at x = 50 with radius 10.
            canvas.drawCircle(cell * i + cell / 2, h / 2, Math.min(cell, h) / 8, dotPaint);
        }
    }

    public interface InputCallBack {
        void onInputFinish(String password);
    }
}
