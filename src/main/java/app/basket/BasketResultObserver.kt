/*
 * Observes basket LiveData in one of two roles picked by kind. For 0 it turns basket list
 * scrolling back on, and any other kind receives an ERIP offer id or null. A non-null id opens
 * EripOfferDialog with the id under ERIP_OFFER_ID, then calls createBasket with refresh = true and
 * resets the screen state.
 */
package app.basket

import android.os.Bundle
import androidx.lifecycle.Observer
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.basket.BasketLinearLayoutManager
import by.syvetia.railwayclient.presentation.basket.dialogs.EripOfferDialog
import screenstate.createScreenState

class BasketResultObserver(
    private val activity: BasketActivity,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val n: Unit? = o as Unit

                // включаем скролинг списка
                (activity.binding2.recyclerView.layoutManager as BasketLinearLayoutManager).scrollEnabled = true
            }

            else -> {
                // The let block ends in an assignment, so it yields Unit for a non-null id; the
                // elvis branch, dismissEripDialog, therefore runs only when the value is null.
                val s: String? = o as String?
                s?.let {
                    val dialog = EripOfferDialog()

                    val arguments = Bundle()
                    arguments.putString("ERIP_OFFER_ID", s)
                    dialog.arguments = arguments

                    dialog.show(activity.supportFragmentManager, "erip_offer_dialog")

                    val viewModel = activity.viewModel

                    viewModel.basketService.createBasket(refresh = true)
                    viewModel.screenStateLiveData.value = createScreenState()
                } ?: activity.dismissEripDialog()
            }
        }
    }
}
