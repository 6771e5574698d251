package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the material range bar widget (com.appyvet:materialrangebar), which no registry here
 * serves. It keeps the ticks and the two pins and draws its line with the pins, each pin showing its
 * text through the pin text formatter. A tap moves the pin nearer to the finger to the tick under it
 * and a drag that goes sideways carries that pin on, never past the other one, while a swipe more up
 * or down than sideways is left to a scrolling parent and leaves the pins; the listener is told of each change
 * as {@link #setRangePinsByIndices} tells it, with the pin values as the library gives them (the tick
 * value, written without ".0" when it is whole). While disabled the bar takes no touch.
 */
public class RangeBar extends View {

    /** Told of every change of the pins. */
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    /** Turns a pin value into the text shown on the pin. */
    public interface PinTextFormatter {
        String getText(String value);
    }

    private float tickStart = 0f;
    private float tickEnd = 5f;
    private float tickInterval = 1f;
    private boolean drawTicks = true;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private OnRangeBarChangeListener listener;
    private PinTextFormatter pinTextFormatter;
    /** The pin that the current touch moves: true for the left one. */
    private boolean draggingLeft;
    /** Where the current touch went down, and, once it has gone past the touch slop, whether it went sideways. */
    private float downX, downY;
    private Boolean sideways;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    public void setTickInterval(float tickInterval) {
        this.tickInterval = tickInterval;
        resetPins();
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public int getTickCount() {
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    public void setDrawTicks(boolean drawTicks) {
        this.drawTicks = drawTicks;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setPinTextFormatter(PinTextFormatter pinTextFormatter) {
        this.pinTextFormatter = pinTextFormatter;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /** The text shown on the pin at [tickIndex]. */
    public String getPinText(int tickIndex) {
        String value = getPinValue(tickIndex);
        return pinTextFormatter == null ? value : pinTextFormatter.getText(value);
    }

    /** Moves the pins to the given ticks; indices outside the bar are refused. */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= getTickCount() || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index left " + leftPinIndex + ", or right " + rightPinIndex
                    + " is out of bounds. Check that it is greater than the minimum (0) and less than the maximum ("
                    + getTickCount() + ")");
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getPinValue(leftIndex), getPinValue(rightIndex));
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int tick = Math.round((event.getX() - margin()) / tickSpacing());
        tick = Math.max(0, Math.min(getTickCount() - 1, tick));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // no scrolling parent (the page, the pager) takes the touch until the finger shows its way
                getParent().requestDisallowInterceptTouchEvent(true);
                draggingLeft = tick < leftIndex || tick - leftIndex < rightIndex - tick;
                downX = event.getX();
                downY = event.getY();
                sideways = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                if (sideways == null && Math.max(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // sideways the bar drags the pin; up or down it leaves the touch to a parent to scroll
                    sideways = dx > dy;
                    getParent().requestDisallowInterceptTouchEvent(sideways);
                }
                if (sideways != Boolean.TRUE) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (sideways != null) {
                    return true;
                }
                break; // a tap
            default:
                return true;
        }
        int left = draggingLeft ? Math.min(tick, rightIndex) : leftIndex;
        int right = draggingLeft ? rightIndex : Math.max(tick, leftIndex);
        if (left != leftIndex || right != rightIndex) {
            setRangePinsByIndices(left, right);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineY = getHeight() - dp(16);
        int color = isEnabled() ? accentColor() : Color.LTGRAY;
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(margin(), lineY, getWidth() - margin(), lineY, paint);
        float leftX = margin() + leftIndex * tickSpacing();
        float rightX = margin() + rightIndex * tickSpacing();
        paint.setColor(color);
        canvas.drawLine(leftX, lineY, rightX, lineY, paint);
        if (drawTicks) {
            for (int i = 0; i < getTickCount(); i++) {
                canvas.drawCircle(margin() + i * tickSpacing(), lineY, dp(2), paint);
            }
        }
        drawPin(canvas, leftX, lineY, getPinText(leftIndex), color);
        if (rightIndex != leftIndex) {
            drawPin(canvas, rightX, lineY, getPinText(rightIndex), color);
        }
    }

    /** A pin: its knob on the line and, above it, a head with [text]. */
    private void drawPin(Canvas canvas, float x, float lineY, String text, int color) {
        float headY = lineY - dp(30);
        paint.setColor(color);
        canvas.drawCircle(x, lineY, dp(6), paint);
        canvas.drawCircle(x, headY, dp(14), paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, headY - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private int accentColor() {
        TypedValue value = new TypedValue();
        return getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.DKGRAY;
    }

    /** Room at each end of the line for a pin's head. */
    private float margin() {
        return dp(16);
    }

    private float tickSpacing() {
        return (getWidth() - 2 * margin()) / Math.max(1, getTickCount() - 1);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private String getPinValue(int tickIndex) {
        float value = tickIndex == getTickCount() - 1 ? tickEnd : tickStart + tickIndex * tickInterval;
        return value == Math.ceil(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = Math.max(0, getTickCount() - 1);
    }
}
