/*
 * Runs once: on a layout change it sets seatsPending, detaches itself from seatsContainerFrame and
 * posts a DispatchingRunnable to the scheme view's queue.
 */
package app.scheme.ui

import android.view.View
import app.basket.unnumbered.DispatchingRunnable
import by.syvetia.railwayclient.presentation.views.TrainSchemeView

internal class SchemeLayoutListener(private val schemeView: TrainSchemeView) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        schemeView.apply {
            seatsPending = true
            // Detaching before posting stops later layout passes from posting again.
            seatsContainerFrame.removeOnLayoutChangeListener(this@SchemeLayoutListener)
            post(DispatchingRunnable(this, 3))
        }
    }

}
