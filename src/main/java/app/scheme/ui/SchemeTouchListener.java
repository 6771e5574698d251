/*
 * Forwards touch events from a view to the gestures overlay of the TrainSchemeView it was built
 * with, and returns whatever the overlay reports as handled.
 */
package app.scheme.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import by.syvetia.railwayclient.presentation.views.TrainSchemeView;

import kotlin.jvm.internal.Intrinsics;

public final class SchemeTouchListener implements View.OnTouchListener {
    public final TrainSchemeView scheme;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TrainSchemeView scheme = this.scheme;
        Intrinsics.checkNotNullParameter(scheme, "this$0");
        FrameLayout gesturesOverlay = scheme.gesturesOverlay;
        // An overlay that has not been assigned yet throws an uninitialized-property error here
        // instead of dropping the touch.
        if (gesturesOverlay == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gesturesOverlay");
            throw null;
        }
        // Touches are handed on to the gestures overlay.
        return gesturesOverlay.onTouchEvent(event);
    }

    public SchemeTouchListener(TrainSchemeView scheme) {
        this.scheme = scheme;
    }
}
