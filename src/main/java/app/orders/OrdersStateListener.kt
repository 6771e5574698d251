package app.orders

import android.app.Activity

/**
 * What the order-state dialog's OK button does (MultiActionClickListener kind 1 calls [handle]):
 * the numbered order screen opens the basket, the unnumbered one finishes ordering. Each view model
 * overrides the step it takes.
 */
interface OrdersStateListener {
    fun onOpenBasket(activity: Activity) {}

    fun onFinish(activity: Activity) {}

    fun handle(activity: Activity) {
        onOpenBasket(activity)
        onFinish(activity)
    }
}
