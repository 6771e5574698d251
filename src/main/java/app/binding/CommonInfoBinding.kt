/*
 * Binds the header row of a numbered order's details by hand. The inflate factory inflates
 * list_item_order_details_common, and the private constructor resolves each of its ten views by id
 * once, in field order. The layout must therefore contain every one of these ids. Callers read and
 * fill the fields directly.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.rw.client.R

/**
 * Views of the header row of a numbered order's details (list_item_order_details_common): route,
 * train, departure and arrival, order number, status and cost, and its electronic registration.
 */
class CommonInfoBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Property initializers run top to bottom while the object is constructed. The first id
     * missing from the layout stops construction with a NullPointerException from !!, and none of
     * the later fields is set.
     */
    val textRouteName: TextView = rootView.findViewById<TextView>(R.id.text_route_name)!!
    val textTrainInfo: TextView = rootView.findViewById<TextView>(R.id.text_train_info)!!
    val textDeparture: TextView = rootView.findViewById<TextView>(R.id.text_departure)!!
    val textArrival: TextView = rootView.findViewById<TextView>(R.id.text_arrival)!!
    val textOrderNumber: TextView = rootView.findViewById<TextView>(R.id.text_order_number)!!
    val textOrderStatus: TextView = rootView.findViewById<TextView>(R.id.text_order_status)!!
    val textOrderCost: TextView = rootView.findViewById<TextView>(R.id.text_order_cost)!!
    val textRegistration: TextView = rootView.findViewById<TextView>(R.id.text_registration)!!
    /**
     * Both buttons are found under the row's root like the text views, so they exist only when the
     * inflated layout includes them.
     */
    val buttonRegistrationHint: ImageButton = rootView.findViewById<ImageButton>(R.id.button_registration_hint)!!
    val buttonCompleteEReg: Button = rootView.findViewById<Button>(R.id.button_complete_e_reg)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Calling inflate is the only way to get an instance, because the constructor is private;
         * the inflated root is cast to LinearLayout before any lookup.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommonInfoBinding =
            CommonInfoBinding(inflater.inflate(R.layout.list_item_order_details_common, parent, attachToParent) as LinearLayout)
    }
}
