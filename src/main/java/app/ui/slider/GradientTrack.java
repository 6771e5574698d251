/*
 * Holds the colors, evenly spaced stops and round-capped stroke paint for a slider track, and
 * builds a horizontal gradient shader from them on request.
 */
package app.ui.slider;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class GradientTrack {
    public final Paint paint = new Paint();

    public final int[] colors;
    public final float[] positions;

    public final float height;

    public GradientTrack(float height, float trackThickness, @NonNull ArrayList<Integer> colors) {
        // A single color is added again to the caller's list so there are two stops; otherwise the
        // position divisor below would be zero.
        if (colors.size() == 1) colors.add(colors.get(0));
        this.colors = new int[colors.size()];
        this.positions = new float[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            this.colors[i] = colors.get(i);
            // Stops are spread evenly from 0 to 1, so three colors give 0, 0.5 and 1.
            this.positions[i] = i / (float) (colors.size() - 1);
        }

        paint.setStrokeWidth(trackThickness);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        this.height = height;
    }

    @NonNull
    public final LinearGradient createGradient(float startX, float width, float y) {
        return new LinearGradient(startX, y, width, y, colors, positions, Shader.TileMode.REPEAT);
    }
}
