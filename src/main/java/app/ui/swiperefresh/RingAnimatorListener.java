package app.ui.swiperefresh;

import android.animation.Animator;

/**
 * Keeps the drawable's rotation count and the ring's per-cycle start values in step with each
 * animator cycle.
 */
public class RingAnimatorListener implements Animator.AnimatorListener {
    public final CircularProgressDrawable progressDrawable;
    public final CircularProgressDrawable.Ring ring;

    /**
     * @param progressDrawable CircularProgressDrawable instance that this listener is
     *                         associated with
     * @param ring             CircularProgressDrawable.Ring that is updated on every repeat
     */
    public RingAnimatorListener(CircularProgressDrawable progressDrawable,
                                CircularProgressDrawable.Ring ring) {
        this.progressDrawable = progressDrawable;
        this.ring = ring;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        progressDrawable.rotationCount = 0;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Applies the frame at time 1 first, so the snapshots below start the next cycle where
        // this one ended.
        progressDrawable.updateRing(1f, ring, true);
        ring.startTrimStart = ring.startTrim;
        ring.endTrimStart = ring.endTrim;
        ring.rotationStart = ring.rotationOffset;
        // Wraps to index 0 after the last color; a single-color array always stays at 0.
        ring.setColorIndex((ring.colorIndex + 1) % ring.colors.length);
        if (progressDrawable.finishing) {
            // We were in the process of finishing the animation, so immediately repeat it
            progressDrawable.finishing = false;
            // Ends the 666 ms finishing pass and restarts at the regular 1332 ms. The restart
            // fires onAnimationStart, which zeroes rotationCount.
            animation.cancel();
            animation.setDuration(1332L);
            animation.start();
            ring.setShowArrow(false);
        } else {
            // Each completed cycle adds 216 degrees of canvas rotation in updateRing.
            progressDrawable.rotationCount += 1;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
