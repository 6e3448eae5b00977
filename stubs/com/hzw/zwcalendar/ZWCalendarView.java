// Stand-in for the ZWCalendarView calendar widget (com.hzw.zwcalendar, not served by the registry): draws
// one month as a week grid (Sunday first), marks the signed days given by setSignRecords (keys
// "yyyy-MM-dd") and today; a tap on a day selects it. SelectListener.change(year, month) is called when
// the shown month changes (and when the listener is set), select(year, month, day, week) on a tap
// (month 1-12, week 1 = Sunday ... 7 = Saturday).
package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ZWCalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 7;  // week names + up to 6 weeks

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Boolean> signRecords = new HashMap<>();
    private int year;
    private int month;       // 1-12
    private int selectedDay; // in the shown month, 0 = none
    private SelectListener selectListener;

    public interface SelectListener {
        void change(int year, int month);

        void select(int year, int month, int day, int week);
    }

    public ZWCalendarView(Context context) {
        this(context, null);
    }

    public ZWCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZWCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSelectListener(SelectListener listener) {
        this.selectListener = listener;
        if (listener != null) {
            listener.change(year, month);
        }
    }

    /** Days to mark as signed: key "yyyy-MM-dd", value true. */
    public void setSignRecords(Map<String, Boolean> records) {
        signRecords.clear();
        if (records != null) {
            signRecords.putAll(records);
        }
        invalidate();
    }

    public void showPreviousMonth() {
        moveMonth(-1);
    }

    public void showNextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        Calendar c = firstDay();
        c.add(Calendar.MONTH, delta);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        selectedDay = 0;
        invalidate();
        if (selectListener != null) {
            selectListener.change(year, month);
        }
    }

    private Calendar firstDay() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width / 7 * ROWS;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f;
        float ch = getHeight() / (float) ROWS;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cw * i + cw / 2, ch / 2 - textOffset, textPaint);
        }
        Calendar c = firstDay();
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month;
        for (int day = 1; day <= days; day++) {
            int cell = offset + day - 1;
            float cx = cw * (cell % 7) + cw / 2;
            float cy = ch * (cell / 7 + 1) + ch / 2;
            boolean signed = Boolean.TRUE.equals(signRecords.get(key(day)));
            if (signed || day == selectedDay) {
                markPaint.setColor(signed ? 0xFFFCD321 : 0xFFDDDDDD);
                canvas.drawCircle(cx, cy, Math.min(cw, ch) / 2 - 2, markPaint);
            }
            textPaint.setColor(thisMonth && today.get(Calendar.DAY_OF_MONTH) == day ? Color.RED : Color.BLACK);
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
        }
    }

    private String key(int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        int col = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / (float) ROWS));
        Calendar c = firstDay();
        int day = (row - 1) * 7 + col - (c.get(Calendar.DAY_OF_WEEK) - 1) + 1;
        if (row >= 1 && col >= 0 && col < 7 && day >= 1 && day <= c.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            selectedDay = day;
            invalidate();
            if (selectListener != null) {
                c.set(Calendar.DAY_OF_MONTH, day);
                selectListener.select(year, month, day, c.get(Calendar.DAY_OF_WEEK));
            }
        }
        return true;
    }
}
