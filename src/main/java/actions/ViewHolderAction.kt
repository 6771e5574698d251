package actions

import android.view.View
import app.binding.ItemOrderBinding
import views.ViewUtils

/**
 * Run when a basket order's reservation time is over: the row [itemView] hides its countdown
 * and shows the "reservation expired" block.
 */
class ViewHolderAction(private val itemView: View) : Runnable {

    override fun run() {
        ItemOrderBinding.bind(itemView).run {
            ViewUtils.hide(layoutExpirationTimer)
            ViewUtils.show(layoutOrderReservationBlank)
        }
    }
}
