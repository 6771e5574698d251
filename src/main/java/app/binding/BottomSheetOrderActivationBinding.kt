/*
 * A hand-written view binding for the activation bottom sheet. The inflate factory inflates the
 * layout and passes its root to the private constructor, which looks up each view by id once and
 * keeps it in a field.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.rw.client.R
import by.syvetia.railwayclient.presentation.views.BRWToolbar

/**
 * Views of the sheet with an unnumbered order awaiting activation (bottom_sheet_order_for_activation):
 * its toolbar, title and the order's common details.
 */
class BottomSheetOrderActivationBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup uses !!, so a layout that lacks one of these ids fails with a
     * NullPointerException while the binding is built, not later when the view is used.
     */
    val layoutTransfer: BRWToolbar = rootView.findViewById<BRWToolbar>(R.id.layout_transfer)!!
    val textTitle: TextView = rootView.findViewById<TextView>(R.id.text_title)!!
    /**
     * The included common-details block gets its own binding, built from the included view's root.
     */
    val listItemOrderDetailsCommonUnnumbered: OrderTrainInfoBinding =
        OrderTrainInfoBinding.bind(rootView.findViewById<View>(R.id.list_item_order_details_common_unnumbered)!!)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetOrderActivationBinding =
            BottomSheetOrderActivationBinding(
                inflater.inflate(R.layout.bottom_sheet_order_for_activation, parent, attachToParent) as LinearLayout)
    }
}
