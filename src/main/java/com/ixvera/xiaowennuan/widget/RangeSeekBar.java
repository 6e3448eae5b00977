/*
 * Draws a horizontal two-thumb range slider and turns touches on it into a low and a high value.
 * Thumb centers are kept as pixel x positions on a track of fixed length. Each change maps both
 * positions through one linear scale onto the 0 to 100 value span, stores the results, notifies
 * the listener and schedules a redraw. onDraw rederives the vertical layout from the current view
 * height on every frame and labels each thumb with its whole-number value and unit.
 */
package com.ixvera.xiaowennuan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixvera.xiaowennuan.App;
import com.ixvera.xiaowennuan.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class RangeSeekBar extends View {
    private Paint inRangePaint;
    private Paint outRangePaint;

    private float lineWidth = 5;
    private int inRangeColor;
    private int outRangeColor;
    private Bitmap lowerBmp;
    private Paint bmpPaint;
    private float textSize = 25;
    private Paint textPaint;
    private int textColor = Color.BLUE;
    private int textMarginBottom = 10;
    private Bitmap upperBmp;
    private int bmpWidth;
    private int bmpHeight;
    /**
     * Pixel x of each thumb's center. Dragging keeps the lower thumb left of the upper one by more
     * than a thumb width, and taps only widen the gap.
     */
    private int lowerCenterX;
    private int upperCenterX;
    private int lineHeight;
    private int textHeight;
    private boolean isLowerMoving = false;
    private boolean isUpperMoving = false;
    private int paddingLeft = 40;
    private int paddingRight = 20;
    private int paddingTop = 50;
    private int paddingBottom = 10;
    private int lineLength = DensityUtil.dp2px(280);
    /**
     * Field initializers run top to bottom, so lineStart takes paddingLeft's value and lineEnd
     * adds the track length to it. Assigning paddingLeft later does not move the track.
     */
    private int lineStart = paddingLeft;
    private int lineEnd = lineLength + lineStart;
    /**
     * smallValue and bigValue are the values at the two track ends. smallRange and bigRange are
     * the current selection. They start at those ends to match the thumbs that init places at
     * lineStart and lineEnd.
     */
    private float smallValue = 0;
    private float bigValue = 100;
    private float smallRange = 0;
    private float bigRange = 100;
    private OnRangeChangedListener onRangeChangedListener;
    /** 标签单位：距离 km，年龄条 RangeSeekBar01 改为 岁 */
    protected String unit = "km";

    public RangeSeekBar(Context context) {
        super(context);
        init();
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        lowerBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.rangeadd);
        upperBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.rangeadd);

        bmpWidth = upperBmp.getWidth();
        bmpHeight = upperBmp.getHeight();

        // Both thumbs start at the ends of the track, so the initial selection is the full span.
        lowerCenterX = lineStart;
        upperCenterX = lineEnd;
        // Before layout getHeight() is zero, so these two values are provisional. onDraw
        // recomputes both from the real height before anything is painted.
        lineHeight = getHeight() - paddingBottom - lowerBmp.getHeight() / 2;
        textHeight = lineHeight + lowerBmp.getHeight() / 2 + 10;
    }

    private void initPaint() {

        inRangePaint = new Paint();
        inRangePaint.setAntiAlias(true);
        inRangePaint.setStrokeWidth(lineWidth);
        inRangePaint.setColor(Color.parseColor("#FCD321"));

        outRangePaint = new Paint();
        outRangePaint.setAntiAlias(true);
        outRangePaint.setStrokeWidth(lineWidth);
        outRangePaint.setColor(Color.parseColor("#FCD321"));

        bmpPaint = new Paint();

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#F9B23E"));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(lineWidth);

    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int w = size;
        if (mode != MeasureSpec.EXACTLY) {
            // Without an exact width, the view asks for the padding plus the track and half a
            // thumb past its end, capped by the parent's limit under AT_MOST.
            w = lineEnd + bmpWidth / 2 + paddingRight;
            if (mode == MeasureSpec.AT_MOST)
                w = Math.min(w, size);

        }
        return w;
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int h = size;
        if (mode == MeasureSpec.EXACTLY) {
            h = size;
        } else {

            // The requested height is the top padding plus one thumb height. With a thumb 60 px
            // tall this asks for 110 px. onDraw then puts the track at 110 - 10 - 30 = 70 and the
            // label baseline at 70 - 30 - 10 = 30.
            h = paddingTop + 1 * bmpHeight;
            if (mode == MeasureSpec.AT_MOST)
                h = Math.min(h, size);

        }
        return h;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bmpWidth = upperBmp.getWidth();
        bmpHeight = upperBmp.getHeight();
        // The track sits so that the thumb's bottom edge rests paddingBottom above the view's
        // bottom. The labels sit textMarginBottom above the thumb's top edge.
        lineHeight = getHeight() - paddingBottom - lowerBmp.getHeight() / 2;
        textHeight = lineHeight - bmpHeight / 2 - textMarginBottom;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(Color.parseColor("#FCD321"));
        // The selected segment between the thumbs is painted first and the gray outer segments
        // after it. The thumbs are drawn last so they cover the segment joins.
        canvas.drawLine(lowerCenterX, lineHeight, upperCenterX, lineHeight, paint);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawLine(lineStart, lineHeight, lowerCenterX, lineHeight, paint);
        canvas.drawLine(upperCenterX, lineHeight, lineEnd, lineHeight, paint);

        Paint bmpPaint = new Paint();
        canvas.drawBitmap(lowerBmp, lowerCenterX - bmpWidth / 2, lineHeight - bmpHeight / 2, bmpPaint);
        canvas.drawBitmap(lowerBmp, upperCenterX - bmpWidth / 2, lineHeight - bmpHeight / 2, bmpPaint);

        App.mPreferenceProvider.getSaveStarSeekbar();
        App.mPreferenceProvider.getSaveEndSeekbar();

        Paint textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#F9B23E"));
        textPaint.setTextSize((float) DensityUtil.dp2px(14));
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(lineWidth);

        // Labels are left-aligned at each thumb's left edge. %.0f rounds to a whole number, so a
        // value of 12.6 shows as "13km".
        canvas.drawText(String.format("%.0f" + unit, smallRange), lowerCenterX - bmpWidth / 2, textHeight, textPaint);
        canvas.drawText(String.format("%.0f" + unit, bigRange), upperCenterX - bmpWidth / 2, textHeight, textPaint);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Returning false for ACTION_DOWN means the view receives no later events of this
                // gesture. Only touches within half a thumb height of the track can start a drag.
                if (Math.abs(event.getY() - lineHeight) > bmpHeight / 2) {
                    return false;
                }
                // Grab tests use the thumb positions from before this tap. If the thumbs overlap
                // the touch point, both flags can be set.
                if (Math.abs(x - lowerCenterX) < bmpWidth / 2) {
                    isLowerMoving = true;
                }
                if (Math.abs(x - upperCenterX) < bmpWidth / 2) {
                    isUpperMoving = true;
                }
                // A tap left of the lower thumb, or right of the upper one, jumps that thumb to
                // the tap. The jump zone and the grab zone do not overlap, so a jumped thumb is
                // not grabbed and the moves that follow leave it in place.
                if (x >= lineStart && x <= lowerCenterX - bmpWidth / 2) {
                    lowerCenterX = (int) x;
                    updateRange();
                    postInvalidate();
                }
                if (x <= lineEnd && x >= upperCenterX + bmpWidth / 2) {
                    upperCenterX = (int) x;
                    updateRange();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positions outside the allowed band are ignored rather than clamped. On a fast
                // drag past a limit, the thumb stays at its last accepted point.
                if (isLowerMoving && x >= lineStart && x < upperCenterX - bmpWidth) {
                    lowerCenterX = (int) x;
                    updateRange();
                    postInvalidate();
                }
                if (isUpperMoving && x > lowerCenterX + bmpWidth && x < lineEnd) {
                    upperCenterX = (int) x;
                    updateRange();
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing or cancelling drops both grabs, so the next gesture must grab a thumb
                // afresh.
                isLowerMoving = false;
                isUpperMoving = false;
                break;
            default:
                break;

        }
        return true;
    }

    /**
     * Maps a pixel x linearly onto the value span. With lineStart 40 and a track of 840 px, a
     * position of 460 gives 420 * 100 / 840 + 0 = 50.
     */
    private float computRange(float pos) {
        return (pos - lineStart) * (bigValue - smallValue) / (lineLength) + smallValue;
    }

    /**
     * Both ends are recomputed on every change, so the listener always receives a consistent min
     * and max. Callers redraw after this call, so the labels show the new values.
     */
    private void updateRange() {
        smallRange = computRange(lowerCenterX);
        bigRange = computRange(upperCenterX);
        if (onRangeChangedListener != null) {
            onRangeChangedListener.onRangeChanged(smallRange, bigRange);
        }
    }

    /**
     * 接口回调监听
     */
    public void setOnRangeChangedListener(OnRangeChangedListener onRangeChangedListener) {
        // Only one listener is kept; a new one replaces the previous. Passing null stops the
        // callbacks.
        this.onRangeChangedListener = onRangeChangedListener;
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(float min, float max);
    }
}
