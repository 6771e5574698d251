package com.appyvet.materialrangebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the material range bar widget (com.appyvet:materialrangebar), which no registry here
 * serves. It draws nothing; it keeps the ticks and the two pins and tells the listener when the pins
 * are moved through {@link #setRangePinsByIndices}, with the pin values as the library gives them
 * (the tick value, written without ".0" when it is whole).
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

    private String getPinValue(int tickIndex) {
        float value = tickIndex == getTickCount() - 1 ? tickEnd : tickStart + tickIndex * tickInterval;
        return value == Math.ceil(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private void resetPins() {
        leftIndex = 0;
        rightIndex = Math.max(0, getTickCount() - 1);
    }
}
