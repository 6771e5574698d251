/*
 * Reacts to an order-placement error by comparing its message text with string resources; a match
 * with NUMBERED_33 opens the basket screen.
 */
package app.passengers2

import android.app.Activity

import app.utils.getStringResource
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.rw.client.R

/**
 * @param errorMessage The error message.
 * */
internal class HandleOrderErrorAction(
    private val errorMessage: String,
    private val router: PassengersRouter,
    private val activity: Activity,
) : () -> Unit {

    /**
     * A message that matches neither resource falls through with no effect.
     */
    override fun invoke() {
        when (errorMessage) {
            getStringResource(R.string.ADD_ORDER_WRONG_ROUTE_ID) -> getStringResource(R.string.ADD_ORDER_WRONG_ROUTE_ID)
            getStringResource(R.string.NUMBERED_33) -> {
                BasketActivity.start(activity)
            }
        }
    }
}
