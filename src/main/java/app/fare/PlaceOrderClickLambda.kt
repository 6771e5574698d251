package app.fare

import android.view.View
import fj.b_2

class PlaceOrderClickLambda(private val clickSubject: b_2<Unit>) : (View) -> Unit {
    /**
     * Each click emits Unit; the clicked view is not used.
     */
    override fun invoke(view: View) {
        clickSubject.d(Unit)
    }
}
