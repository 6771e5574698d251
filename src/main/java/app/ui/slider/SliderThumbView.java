/*
 * Draws one slider thumb: a filled circle with an optional border and, above it, a tinted icon
 * holding a label whose text size is fitted to the icon width. setup must run before draw, because
 * it creates the paints and loads the icon that draw uses. The horizontal position lives in
 * centerX through the overridden getX and setX. isInside gives the square hit area that the tick
 * renderer also uses to highlight labels near a thumb.
 */
package app.ui.slider;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import by.rw.client.R;

public class SliderThumbView extends View{
    public boolean pressed = false;
    public float textGap;
    /**
     * These limits are kept in density-independent units; setup replaces the defaults with the
     * given pixel sizes divided by density.
     */
    public float minTextScale = 8;
    public float maxTextScale = 24;

    /**
     * Цвет текста (отображаемого на бегунке)
     */
    public Paint textPaint;
    public boolean labelOnlyWhenPressed;

    public Resources resources;
    public float density;


    /**
     * When true, the label is drawn even if labelOnlyWhenPressed is set.
     */
    public boolean labelForced = false;

    public LabelFormatter formatter;

    public Drawable thumbIcon;
    public int iconTint;
    public Paint thumbPaint;
    /**
     * Цвет окантовки бегунка
     */
    public Paint strokePaint;
    /**
     * Радиус области захвата
     */
    public float touchRadius;
    /**
     * Координата центра бегунка по x
     */
    public float centerX;
    /**
     * Координата центра бегунка по y
     */
    public float centerY;

    /**
     * Радиус основного кружка
     */
    public float radius;

    /**
     * Текст, который показывается на ползунке
     */
    public String label;
    public Rect labelBounds = new Rect();
    /**
     * Радиус пиктограммы, которая представляет ползунок
     */
    public int labelHalfWidth;
    /**
     * Вертикальное смещение текста, который представляет ползунок
     */
    public float labelOffset;

    public SliderThumbView(Context c) {
        super(c);
    }

    public void setup(Context c, float centerY, float labelWidth, int iconTint, int textColor, float thumbRadius, int thumbColor, int thumbBorderColor, float thumbBorderThickness, float minTextSize, float maxTextSize, boolean labelOnlyWhenPressed) {
        resources = c.getResources();
        thumbIcon = ContextCompat.getDrawable(c, R.drawable.rotate);

        density = getResources().getDisplayMetrics().density;
        this.minTextScale = minTextSize/density;
        this.maxTextScale = maxTextSize/density;
        this.labelOnlyWhenPressed = labelOnlyWhenPressed;

        labelOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, resources.getDisplayMetrics());
        radius = thumbRadius;

        textGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, resources.getDisplayMetrics());

        // A labelWidth of -1 selects the default half width of 14dp; any other value is taken in
        // dp as the half width itself.
        if (labelWidth == -1) labelHalfWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, resources.getDisplayMetrics());
        else labelHalfWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, labelWidth, resources.getDisplayMetrics());

        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, resources.getDisplayMetrics());
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);
        //Включаем сглаживание
        thumbPaint.setAntiAlias(true);

        // A zero border thickness leaves strokePaint null, and draw checks for that to skip the
        // border.
        if (thumbBorderThickness != 0) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(thumbBorderColor);
            strokePaint.setStrokeWidth(thumbBorderThickness);
            strokePaint.setAntiAlias(true);
        }
        this.iconTint = iconTint;
        //Радиус области захвата равен радиусу labelHalfWidth или 24dp (иногда звучит как 'pt'),
        // в зависимости от того, что больше
        float evidenceRadius = Math.max(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics()), labelHalfWidth);
        touchRadius = evidenceRadius;

        this.centerY = centerY;
    }


    /**
     * The hit area is a square with half side touchRadius, centered labelOffset above the thumb,
     * so it surrounds the label rather than the circle.
     */
    public boolean isInside(float x, float y) {
        return Math.abs(x - centerX) <= touchRadius &&
                Math.abs(y - centerY + labelOffset) <= touchRadius;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The border is drawn before the fill at the same radius, so the fill covers the inner
        // half of the stroke.
        if (strokePaint != null) canvas.drawCircle(centerX, centerY, radius, strokePaint);
        canvas.drawCircle(centerX, centerY, radius, thumbPaint);


        if (labelHalfWidth > 0 && (labelForced || !labelOnlyWhenPressed)) {
            // The icon box is a square of side 2 * labelHalfWidth whose bottom edge lies
            // labelOffset above the thumb center.
            labelBounds.set((int)centerX - labelHalfWidth,
                    ((int)centerY - labelHalfWidth*2) - (int) labelOffset,
                    (int)centerX + labelHalfWidth,
                    (int)centerY - (int) labelOffset);
            thumbIcon.setBounds(labelBounds);

            // The label must be set before the thumb is drawn with its label shown, because it is
            // measured directly.
            String label = this.label;
            if (formatter != null) label = formatter.format(label);

            // Text size is measured at a fixed reference size to compute the scale
            textPaint.setTextSize(10);
            // Text width grows linearly with size, so a size of width * 8 / widthAtSize10 makes
            // the text fill 80% of the icon box. For an 84px box and a 42px measured width, the
            // size is 16px.
            float textScale = labelBounds.width() * 8f / textPaint.measureText(label);
            // Clamping is done in dp against the stored limits, and the size is then converted
            // back to pixels.
            textScale /= density;
            if (textScale < minTextScale) textScale = minTextScale;
            else if (textScale > maxTextScale) textScale = maxTextScale;
            textScale *= density;
            textPaint.setTextSize(textScale);
            textPaint.getTextBounds(label, 0, label.length(), labelBounds);

            textPaint.setTextAlign(Paint.Align.CENTER);
            thumbIcon.setTint(iconTint);
            thumbIcon.draw(canvas);

            // The baseline sits at the vertical center of the icon box plus textGap, with the text
            // centered on centerX.
            canvas.drawText(label, centerX, centerY - labelHalfWidth - labelOffset + textGap, textPaint);
        }

        super.draw(canvas);
    }

    @Override
    public float getX() {
        return centerX;
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void setX(float x) {
        centerX = x;
    }
}
