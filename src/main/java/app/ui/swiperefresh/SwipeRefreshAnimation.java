/*
 * Animation that reports each frame's interpolated time, from 0 to 1, to the swipe refresh layout.
 */
package app.ui.swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshAnimation extends Animation {
    public final SwipeRefreshLayout swipeRefreshLayout;

    public SwipeRefreshAnimation(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // The Transformation is left untouched; all visual change happens inside
        // setAnimationProgress.
        swipeRefreshLayout.setAnimationProgress(interpolatedTime);
    }
}
