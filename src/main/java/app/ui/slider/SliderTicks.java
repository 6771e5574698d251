/*
 * Draws evenly spaced dots along a slider track with optional text labels above and below each
 * dot, and highlights a label when a thumb's hit area covers its position. It also maps a thumb's
 * x position back to the nearest dot index. The constructor fixes the geometry. drawTicks needs a
 * non-null activeThumb and accepts null for the second thumb.
 */
package app.ui.slider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;

public class SliderTicks {
    public final Paint tickPaint;
    /**
     * Цвет рисок
     */
    public final Paint dotPaint;
    public final float startX;
    public final float endX;
    public final float centerY;
    public final float tickRadius;
    public final Resources resources;

    public Paint labelPaint;
    public int labelColor;
    public int activeLabelColor;
    public CharSequence[] topLabels;
    public CharSequence[] bottomLabels;
    public float labelTextSize;
    public String defaultLabel;

    public float tickSpacing;
    public int tickCount;

    public SliderTicks(Context c, float startX, float centerY, float width, int tickCount, float tickRadius,
                int dotColor, float tickThickness,
                int tickColor, boolean needRounding,
                int labelColor, int activeLabelColor, CharSequence[] topLabels, CharSequence[] bottomLabels, String defaultLabel, float labelSize) {
        resources = c.getResources();
        this.startX = startX;
        this.endX = startX + width;
        this.centerY = centerY;
        // tickCount is stored as the number of gaps. With 5 dots over a width of 400, tickCount is
        // 4 and tickSpacing 100, so the loop draws dots at startX + 0, 100, 200 and 300 and the
        // last one goes at endX. A count of at least 2 is needed for a finite spacing.
        this.tickCount = tickCount - 1;
        this.tickSpacing = width / this.tickCount;
        this.tickRadius = tickRadius;

        tickPaint = new Paint();
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(tickThickness);
        //Включаем сглаживание
        tickPaint.setAntiAlias(true);
        if (needRounding) {
            tickPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        dotPaint = new Paint();
        dotPaint.setColor(dotColor);
        dotPaint.setStrokeWidth(tickThickness);
        //Включаем сглаживание
        dotPaint.setAntiAlias(true);

        // labelPaint exists only when some labels are given. drawTicks uses its presence to decide
        // whether to draw labels, and drawLabel relies on it being set.
        if (topLabels != null || bottomLabels != null) {
            labelPaint = new Paint();
            labelPaint.setColor(labelColor);
            labelPaint.setAntiAlias(true);


            this.labelColor = labelColor;
            this.activeLabelColor = activeLabelColor;

            this.topLabels = topLabels;
            this.bottomLabels = bottomLabels;
            this.defaultLabel = defaultLabel;
            this.labelTextSize = labelSize;
        }
    }


    public final void drawLabel(Canvas canvas, String label, float x, float pixelGap, boolean leftAligned, boolean rightAligned, boolean top, SliderThumbView activeThumb, SliderThumbView secondThumb) {
        Rect labelBounds = new Rect();
        labelPaint.getTextBounds(label, 0, label.length(), labelBounds);
        // Integer division halves the text width, so a 25px label is shifted left by 12px. The
        // first label then moves right, and the last one left, by tickRadius.
        float labelX = x - labelBounds.width() / 2;
        if (leftAligned) labelX += tickRadius;
        else if (rightAligned) labelX -= tickRadius;

        // A label is highlighted when its tick position at track height falls inside either
        // thumb's hit area.
        boolean near = activeThumb.isInside(x, centerY);
        if (!near && secondThumb != null) near = secondThumb.isInside(x, centerY);
        if (near) labelPaint.setColor(activeLabelColor);
        else labelPaint.setColor(labelColor);
        
        // The y passed to drawText is the baseline. A top label's baseline is its height plus the
        // gap above centerY, and a bottom label's baseline is the same distance below, leaving
        // roughly the gap between centerY and the text's top.
        canvas.drawText(label, labelX, top ? centerY - labelBounds.height() - pixelGap
                : centerY + labelBounds.height() + pixelGap, labelPaint);
    }

    public void drawTicks(Canvas canvas, float pixelGap, SliderThumbView activeThumb, SliderThumbView secondThumb) {
        boolean drawLabels = false;
        if (labelPaint != null) {
            drawLabels = true;
            int labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.labelTextSize, resources.getDisplayMetrics());
            labelPaint.setTextSize(labelTextSize);
        }

        for (int tick = 0; tick < tickCount; tick++) {
            float x = startX + tick * tickSpacing;
            //рисуем разделитель
            canvas.drawCircle(x, centerY, tickRadius, dotPaint);
            if (drawLabels) {
                String label;
                if (topLabels != null) {
                    // Missing entries fall back to defaultLabel, so the label arrays may be
                    // shorter than the number of dots.
                    if (tick >= topLabels.length) label = defaultLabel;
                    else label = topLabels[tick].toString();
                    drawLabel(canvas, label, x, pixelGap, tick == 0, false, true, activeThumb, secondThumb);
                }
                if (bottomLabels != null) {
                    if (tick >= bottomLabels.length) label = defaultLabel;
                    else label = bottomLabels[tick].toString();
                    drawLabel(canvas, label, x, pixelGap, tick == 0, false, false, activeThumb, secondThumb);
                }
            }
        }

        // The last dot is drawn at endX outside the loop and uses index tickCount for its labels.
        canvas.drawCircle(endX, centerY, tickRadius, dotPaint);
        if (drawLabels) {
            String label;
            if (topLabels != null) {
                if (tickCount >= topLabels.length) label = defaultLabel;
                else label = topLabels[tickCount].toString();
                drawLabel(canvas, label, endX, pixelGap, false, true, true, activeThumb, secondThumb);
            }
            if (bottomLabels != null) {
                if (tickCount >= bottomLabels.length) label = defaultLabel;
                else label = bottomLabels[tickCount].toString();
                drawLabel(canvas, label, endX, pixelGap, false, true, false, activeThumb, secondThumb);
            }
        }
    }

    public int indexAt(SliderThumbView thumb) {
        // Adding half a spacing before truncating rounds to the nearest dot: with startX 0 and
        // spacing 100, x 149 gives 1 and x 150 gives 2. The result is clamped to the range 0 to
        // tickCount, so x -200 gives 0.
        int idx = (int) ((thumb.getX() - startX + tickSpacing / 2) / tickSpacing);
        if (idx > tickCount) idx = tickCount;
        else if (idx < 0) idx = 0;

        return idx;
    }
}
