package app.ui.swiperefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Objects;

import interpolation.b_2;
import interpolation.d_2;

/**
 * Spinner drawable. One arc grows and shrinks between two trims each cycle while the whole canvas
 * rotates; all state lives in ring.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    /**
     * The stroke width used for the progress spinner in default sized spinners.
     */
    private static final float DEFAULT_STROKE_WIDTH = 2.5f;
    /**
     * The stroke width used for the progress spinner in large sized spinners.
     */
    private static final float LARGE_STROKE_WIDTH = 3.0f;
    /**
     * The center radius of large spinners, in dp.
     */
    private static final float LARGE_CENTER_RADIUS = 11.0f;
    /**
     * The center radius of default spinners, in dp.
     */
    private static final float DEFAULT_CENTER_RADIUS = 7.5f;
    /**
     * The arrow width of default spinners, in dp.
     */
    private static final float DEFAULT_ARROW_WIDTH = 10f;
    /**
     * The arrow height of default spinners, in dp.
     */
    private static final float DEFAULT_ARROW_HEIGHT = 5f;
    /**
     * The arrow width of large spinners, in dp.
     */
    private static final float LARGE_ARROW_WIDTH = 12f;
    /**
     * The arrow height of large spinners, in dp.
     */
    private static final float LARGE_ARROW_HEIGHT = 6f;
    public Resources resources;
    public final Ring ring;
    public Animator animator;
    public float rotationCount;
    public float rotation;
    public boolean finishing;
    public static final Interpolator MATERIAL_INTERPOLATOR = new b_2();
    /**
     * A single color means interpolateColor blends black into itself, so the color never changes.
     */
    public static final int[] COLORS = new int[]{Color.BLACK};

    /**
     * Animates the color transition between each element of the color array
     * during the last 25% of the animation.
     *
     * @param progress  Float representing the current stage of the ring's animation.
     * @param ring      The ring holding the color to be interpolated.
     */
    public void interpolateColor(float progress, Ring ring) {
        if (progress > 0.75f) {
            // Example: progress 0.875 gives pctToNextColor 0.5, so each channel moves halfway
            // toward the next color.
            float pctToNextColor = (progress - 0.75f) / 0.25f;
            int currentColor = ring.colors[ring.colorIndex];
            int nextColor = ring.colors[(ring.colorIndex + 1) % ring.colors.length];

            int alpha = (currentColor >> 24) & 0xFF;
            int red = (currentColor >> 16) & 0xFF;
            int green = (currentColor >> 8) & 0xFF;
            int blue = currentColor & 0xFF;

            // Each ARGB channel is blended separately. The int cast truncates toward zero, so the
            // result stays between the two channel values, 0..255.
            alpha += (int) ((((nextColor >> 24) & 0xFF) - alpha) * pctToNextColor);
            red += (int) ((((nextColor >> 16) & 0xFF) - red) * pctToNextColor);
            green += (int) ((((nextColor >> 8) & 0xFF) - green) * pctToNextColor);
            blue += (int) (((nextColor & 0xFF) - blue) * pctToNextColor);
            ring.currentColor = (alpha << 24) | (red << 16) | (green << 8) | blue;
        } else {
            ring.currentColor = ring.colors[ring.colorIndex];
        }
    }

    public CircularProgressDrawable(Context context) {
        // A null context throws NullPointerException here.
        resources =
                Objects.requireNonNull(context)
                        .getResources();

        ring = new Ring();
        ring.colors = COLORS;
        // colors must be assigned first because setColorIndex reads colors[index].
        ring.setColorIndex(0);
        // A raw 2.5 that is not density-scaled; setSize or setSizeParameters replaces it with
        // pixels.
        ring.strokeWidth = DEFAULT_STROKE_WIDTH;
        ring.paint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        invalidateSelf();
        // A single animator is built once; start and stop only cancel and restart it.
        animator = setupAnimators();
    }

    private ValueAnimator setupAnimators() {
        // Runs 0 to 1 linearly and forever. Easing comes from MATERIAL_INTERPOLATOR inside
        // updateRing.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new RingUpdateListener(this,
                ring));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new RingAnimatorListener(this,
                ring));
        return animator;
    }

    /**
     * Updates the trims and rotation of the ring for the current animation time.
     * While finishing, the ring color is interpolated as well.
     *
     * @param interpolatedTime The current time of the animation.
     * @param ring             The ring to be updated.
     * @param lastFrame        Whether to update even when the time is 1.
     */
    public void updateRing(float interpolatedTime,
                    Ring ring, boolean lastFrame) {
        // At time exactly 1 the regular branch runs only with lastFrame set, which
        // onAnimationRepeat passes.
        if (finishing) {
            interpolateColor(interpolatedTime, ring);

            // The next whole number above rotationStart / 0.8. Example: 0.5 gives floor(0.625) + 1
            // = 1, so the offset ends at one full turn.
            final float minProgressArc = (float) (Math.floor(ring.rotationStart / (0.8f)) + 1);
            // Move the start trim up to the end trim while finishing
            ring.startTrim = ring.startTrimStart
                    + (ring.endTrimStart - 0.01f - ring.startTrimStart) * interpolatedTime;
            ring.endTrim = ring.endTrimStart;
            ring.rotationOffset = ring.rotationStart + (minProgressArc - ring.rotationStart) * interpolatedTime;
        } else if (interpolatedTime != 1f || lastFrame) {
            float startingRotation = ring.rotationStart;
            float startTrim;
            float endTrim;
            // The first half of the animation moves the end trim, the second half the start trim
            if (interpolatedTime < 0.5f) {
                startTrim = ring.startTrimStart;
                // First half: endTrim is 0.01 plus 0.79 times the eased fraction past startTrim.
                // The cast requires MATERIAL_INTERPOLATOR to be a d_2.
                endTrim = ((d_2) MATERIAL_INTERPOLATOR).getInterpolation(interpolatedTime / 0.5f) * 0.79f + 0.01f + startTrim;
            } else {
                endTrim = ring.startTrimStart + 0.79f;
                // Second half: startTrim trails endTrim by (1 - eased) * 0.79 + 0.01, so the arc
                // keeps at least 0.01 of a turn.
                startTrim = endTrim - ((1f - ((d_2) MATERIAL_INTERPOLATOR).getInterpolation((interpolatedTime - 0.5f) / 0.5f)) * 0.79f + 0.01f);
            }

            // The ring offset advances about 0.21 of a turn per cycle.
            float mEndingRotation = startingRotation + 0.20999998f * interpolatedTime;

            // Canvas rotation of 216 degrees per cycle. Example: rotationCount 2 at time 0.5 gives
            // 540.
            float originalRotation = 216 * (interpolatedTime + rotationCount);
            ring.startTrim = startTrim;
            ring.endTrim = endTrim;
            ring.rotationOffset = mEndingRotation;
            rotation = originalRotation;
        }
    }


    /**
     * Specifies the size of the progress indicator. A size of 0 selects the large
     * dimensions, any other value the default ones.
     *
     * @param size 0 for the large size, any other value for the default size.
     */
    public void setSize(int size) {
        // Only 0 selects the large size; every other value selects the default size.
        if (size == 0) {
            setSizeParameters(LARGE_CENTER_RADIUS,
                    LARGE_STROKE_WIDTH,
                    LARGE_ARROW_WIDTH,
                    LARGE_ARROW_HEIGHT);
        } else {
            setSizeParameters(DEFAULT_CENTER_RADIUS,
                    DEFAULT_STROKE_WIDTH,
                    DEFAULT_ARROW_WIDTH,
                    DEFAULT_ARROW_HEIGHT);
        }
        invalidateSelf();
    }

    /**
     * Sets the dimensions of the progress indicator, in dp.
     *
     * @param diameter The center radius of the progress indicator.
     * @param strokeWidth The stroke width of the progress indicator.
     * @param arrowWidth The with of the arrow head on the progress indicator.
     * @param arrowHeight The height of the arrow head on the progress indicator.
     */
    public final void setSizeParameters(float diameter,
                                   float strokeWidth,
                                   float arrowWidth,
                                   float arrowHeight) {
        // The dp values are scaled to pixels; arrow sizes are truncated to int. Example: a 10 dp
        // arrow at density 1.5 is 15 px.
        final Ring ring = this.ring;
        final float screenDensity = resources.getDisplayMetrics().density;
        final float strokeWidthPx = strokeWidth * screenDensity;
        ring.strokeWidth = strokeWidthPx;
        ring.paint.setStrokeWidth(strokeWidthPx);
        // The diameter argument is stored as the center radius.
        ring.centerRadius = diameter * screenDensity;
        // Resets to colors[0].
        ring.setColorIndex(0);
        ring.arrowWidth = (int) (arrowWidth * screenDensity);
        ring.arrowHeight = (int) (arrowHeight * screenDensity);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Pairs with the final restore; the whole ring turns by rotation about the bounds center.
        canvas.save();
        canvas.rotate(rotation,
                bounds.exactCenterX(),
                bounds.exactCenterY());
        final Ring ring = this.ring;
        RectF arcBounds = ring.bounds;
        // Example: centerRadius 15 px with stroke 5 px gives arcRadius 17.5.
        float arcRadius = ring.strokeWidth / 2.0f + ring.centerRadius;
        // Without a center radius the arc fills the bounds, leaving room for stroke and arrow
        if (ring.centerRadius <= 0f) {
            arcRadius = Math.min(bounds.width(), bounds.height()) / 2f
                    - Math.max((ring.arrowWidth * ring.arrowScale) / 2f, ring.strokeWidth / 2f);
        }
        // Trims and offset are fractions of a turn. Example: startTrim 0.1 plus offset 0.25 gives
        // 126 degrees.
        float startAngle = (ring.startTrim + ring.rotationOffset)
                * 360;
        float endAngle = (ring.endTrim + ring.rotationOffset)
                * 360;
        float sweepAngle = endAngle - startAngle;
        ring.paint.setColor(ring.currentColor);
        // Must follow setColor, which also sets the paint's alpha from the color.
        ring.paint.setAlpha(ring.alpha);

        arcBounds.set(bounds.centerX() - arcRadius,
                bounds.centerY() - arcRadius,
                bounds.centerX() + arcRadius,
                bounds.centerY() + arcRadius);

        // The circle sits inside the stroke. circlePaint is transparent as set in Ring, so by
        // default it leaves no mark.
        arcBounds.inset(ring.strokeWidth / 2f,
                ring.strokeWidth / 2f);
        canvas.drawCircle(arcBounds.centerX(),
                arcBounds.centerY(),
                arcBounds.width() / 2f,
                ring.circlePaint);

        // Undoes the inset so the arc is drawn on the full arcRadius.
        arcBounds.inset(-ring.strokeWidth / 2f,
                -ring.strokeWidth / 2f);
        canvas.drawArc(arcBounds,
                startAngle,
                sweepAngle,
                false,
                ring.paint);
        if (ring.showArrow) {
            // Created once, then reset and reused on later frames.
            if (ring.arrowPath == null) {
                ring.arrowPath = new Path();
                ring.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ring.arrowPath.reset();
            }
            // Canvas.rotate 0 degree is the 3 o'clock position; the arrow is built there.
            ring.arrowPath.moveTo(0, 0);
            // A triangle with its base from 0 to the scaled width and its apex at mid-width, the
            // scaled height below.
            ring.arrowPath.lineTo(ring.arrowWidth * ring.arrowScale,
                    0);
            ring.arrowPath.lineTo((ring.arrowWidth
                    * ring.arrowScale) / 2,
                    (ring.arrowHeight * ring.arrowScale));
            // Centers the base on the ring's right edge (3 o'clock) and drops it half a stroke
            // lower.
            ring.arrowPath.offset(arcBounds.centerX()
                            + Math.min(arcBounds.width(),
                            arcBounds.height()) / 2f
                            - (ring.arrowWidth
                            * ring.arrowScale) / 2f,
                    arcBounds.centerY()
                            + ring.strokeWidth / 2f);
            ring.arrowPath.close();
            ring.arrowPaint.setColor(ring.currentColor);
            ring.arrowPaint.setAlpha(ring.alpha);
            canvas.save();
            // Turns the arrow to the arc's end angle; the inner save and restore keep this turn
            // off anything drawn later.
            canvas.rotate(startAngle + sweepAngle,
                    arcBounds.centerX(),
                    arcBounds.centerY());
            canvas.drawPath(ring.arrowPath,
                    ring.arrowPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public int getAlpha() {
        return ring.alpha;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        // Applied to both arc and arrow paints in draw.
        ring.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the arc paint gets the filter; the arrow and circle paints do not.
        ring.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * @return {@link PixelFormat#TRANSLUCENT} because this drawable does custom drawing,
     * so it doesn't know which pixels will be transparent or not.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    /*
        Animatable
     */

    @Override
    public void start() {
        // Cancel first; the current trims then become the start values for the pass below.
        animator.cancel();
        ring.startTrimStart = ring.startTrim;
        ring.endTrimStart = ring.endTrim;
        ring.rotationStart = ring.rotationOffset;
        if (ring.endTrim != ring.startTrim) {
            // A visible arc is first collapsed in a 666 ms finishing pass; onAnimationRepeat then
            // switches to the 1332 ms cycle.
            finishing = true;
            // Finish sweeping the current arc before the regular animation
            animator.setDuration(666L);
            animator.start();
        } else {
            // If there is no progress (0-0),
            // reset these values before restarting the animation
            ring.setColorIndex(0);
            ring.startTrimStart = 0;
            ring.endTrimStart = 0;
            ring.rotationStart = 0;

            ring.startTrim = 0;
            ring.endTrim = 0;
            ring.rotationOffset = 0;

            animator.setDuration(1332L);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Zeroing both trims makes the next start take the no-progress branch.
        animator.cancel();
        rotation = 0;
        ring.setShowArrow(false);
        ring.setColorIndex(0);
        ring.startTrimStart = 0;
        ring.endTrimStart = 0;
        ring.rotationStart = 0;
        ring.startTrim = 0;
        ring.endTrim = 0;
        ring.rotationOffset = 0;
        invalidateSelf();
    }

    /**
     * Mutable spinner state. Trims and rotationOffset are fractions of a turn; the *Start fields
     * snapshot them at the start of each cycle.
     */
    public static class Ring {
        public final RectF bounds = new RectF();
        public final Paint paint = new Paint();
        public final Paint arrowPaint = new Paint();
        public final Paint circlePaint = new Paint();
        public int[] colors;
        public int currentColor;
        public float startTrim = 0.0f;

        public float endTrim = 0.0f;

        // Rotation offset as a fraction of a full turn.
        public float rotationOffset = 0.0f;
        public float strokeWidth = 5.0f;
        public float centerRadius;
        public boolean showArrow;
        public int arrowWidth;
        public int arrowHeight;
        public float arrowScale = 1f;
        public int alpha = 255;
        public Path arrowPath;

        public int colorIndex;
        public float startTrimStart;
        public float endTrimStart;
        public float rotationStart;

        public Ring() {
            paint.setStrokeCap(Paint.Cap.SQUARE);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);
            circlePaint.setColor(Color.TRANSPARENT);
        }

        public void setColorIndex(int index) {
            colorIndex = index;
            // colors must be non-null and index in range, or this throws.
            currentColor = colors[colorIndex];
        }

        public void setShowArrow(boolean show) {
            // Only stores the flag; draw reads it on the next invalidation.
            if (showArrow != show) {
                showArrow = show;
            }
        }


    }
}
