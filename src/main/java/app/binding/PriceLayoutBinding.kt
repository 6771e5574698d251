package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/**
 * The views of layout_seat_price: the price mark, the "from" label, the price (layoutError) and the currency (textError). Bound on the price layout or on a whole seat row that holds it.
 */
class PriceLayoutBinding(
    val rootView: View,
    val ivSeatPrice: ImageView,
    val tvSeatPriceFrom: TextView,
    val layoutError: TextView,
    val textError: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated layout_seat_price; a missing view throws with its id name. */
        @JvmStatic
        fun bind(view: View): PriceLayoutBinding {
            val ivSeatPrice = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_seat_price)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_seat_price))
            val tvSeatPriceFrom = ViewBindings.findChildViewById<TextView>(view, R.id.tv_seat_price_from)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_seat_price_from))
            val layoutError = ViewBindings.findChildViewById<TextView>(view, R.id.layout_error)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_error))
            val textError = ViewBindings.findChildViewById<TextView>(view, R.id.text_error)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_error))
            return PriceLayoutBinding(view, ivSeatPrice, tvSeatPriceFrom, layoutError, textError)
        }
    }
}
