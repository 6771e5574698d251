/*
 * Observes basket LiveData in one of two roles chosen by kind. For 0 it schedules a TaskRunner
 * with the successful payment one second later. For any other kind it locks basket list scrolling,
 * which kind 0 of BasketResultObserver unlocks.
 */
package app.basket

import androidx.lifecycle.Observer
import app.task.TaskRunner
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.basket.BasketLinearLayoutManager
import java.util.concurrent.TimeUnit
import payment.SuccessfulPayment

class BasketActivityObserver(
    private val activity: BasketActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {

        when (kind) {
            0 -> {

                val payment = o as SuccessfulPayment

                // A null token clears every pending callback and message, so repeated payments
                // leave only the latest task queued.
                activity.mainHandler.removeCallbacksAndMessages(null)
                activity.mainHandler.postDelayed(
                    TaskRunner(activity, payment, 1),
                    TimeUnit.SECONDS.toMillis(1)
                )
            }

            else -> {

                val unit = o as Unit
                // отключаем скролинг списка
                (activity.binding2.recyclerView.layoutManager as BasketLinearLayoutManager).scrollEnabled = false
            }
        }

    }
}
