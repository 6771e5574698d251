/*
 * A click handler as a function object: each click on the view emits Unit into the given subject.
 */
package app.fare

import android.view.View
import io.reactivex.subjects.PublishSubject

class PlaceOrderClickLambda(private val clickSubject: PublishSubject<Unit>) : (View) -> Unit {
    override fun invoke(view: View) {
        clickSubject.onNext(Unit)
    }
}
