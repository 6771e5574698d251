/*
 * ImageView that draws a filled oval of the given color as its background and passes its own
 * animation start and end events on to an optional listener.
 */
package app.ui.swiperefresh;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.WeakHashMap;

import n0.a0;
import n0.x_2;

public class ProgressCircleView extends ImageView {

    public Animation.AnimationListener animationListener;
    public int shadowRadius;

    public ProgressCircleView(Context context, int color) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Converts 3.5 dp to pixels, truncated; at density 2 this gives 7.
        shadowRadius = (int) (3.5f * density);
        final ShapeDrawable circle;
        circle = new ShapeDrawable(new OvalShape());
        WeakHashMap<View, a0> animators = x_2.a;
        x_2.i_2.s(this, 4 * density);
        circle.getPaint().setColor(color);
        x_2.d_2.q(this, circle);
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The listener is optional; when set it receives the animation currently attached to this
        // view.
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only recolors the oval's paint; for any other background it does nothing and the
        // superclass method is not called.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground())
                    .getPaint()
                    .setColor(color);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
