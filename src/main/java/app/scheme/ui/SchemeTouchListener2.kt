/*
 * Splits each touch on the train scheme between two children. The image view gets the event only
 * while the scheme view's visible top is at or above its parent's. The seats container gets every
 * event, but a move whose traced path from the last down point exceeds 12 pixels arrives as a
 * cancel. Every event is consumed.
 */
package app.scheme.ui

import android.graphics.Point
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import by.syvetia.railwayclient.presentation.views.TrainSchemeView
import kotlin.math.sqrt

internal class SchemeTouchListener2(private val schemeView: TrainSchemeView) :
    View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {

        with(schemeView) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                lastTouchX = event.x
                lastTouchY = event.y
            }

            val r1 = Rect()
            val p1 = Point()
            (parent as View).getGlobalVisibleRect(r1, p1)

            val r2 = Rect()
            getGlobalVisibleRect(r2, Point())

            if (r2.top <= r1.top) subsamplingScaleImageView.dispatchTouchEvent(event)


            // Sums straight segments from the down point through each historical sample to the
            // current point; e.g. down (0,0), sample (3,4), current (6,8) gives 5+5=10, below 12.
            var distance = 0f
            var x = lastTouchX
            var y = lastTouchY
            for (i in 0 until event.historySize) {
                val dx = event.getHistoricalX(i) - x
                var dy = event.getHistoricalY(i) - y
                distance = distance + sqrt(dx * dx + dy * dy)
                x = event.getHistoricalX(i)
                y = event.getHistoricalY(i)
            }

            val dx = event.getX()- x
            val dy = event.getY() - y
            distance += sqrt(dx * dx + dy * dy)


            // Once the finger has moved far enough, the seats get a cancel instead of the move
            if (event.action == MotionEvent.ACTION_MOVE && distance > 12f) {
                // The cancel goes on a history-free copy, leaving the incoming event unchanged.
                val newEvent = MotionEvent.obtainNoHistory(event)
                newEvent.action = MotionEvent.ACTION_CANCEL
                seatsContainerFrame.dispatchTouchEvent(newEvent)
            } else seatsContainerFrame.dispatchTouchEvent(event)
        }
        return true
    }
}
