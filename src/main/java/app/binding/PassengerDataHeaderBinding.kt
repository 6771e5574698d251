/*
 * Wraps the header of the passenger-data list: tickets container, hint, and the issue-for-one row
 * with its check box. bind is built like the footer's: the root cast and four lookups go straight
 * into the constructor.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/** The views of list_item_passenger_data_header: the tickets, the hint and the issue-for-one switch. */
class PassengerDataHeaderBinding(
    val rootView: LinearLayout,
    val llTicketsContainer: LinearLayout,
    val llPassengersDataFragmentHint: LinearLayout,
    val llIssueTicketsForOnePassenger: LinearLayout,
    val cbIssueTicketsForOnePassenger: AppCompatCheckBox,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Arguments are evaluated in order, so the cast to LinearLayout comes first and the
         * lookups stop at the first missing id, which the helper names.
         */
        @JvmStatic
        fun bind(view: View): PassengerDataHeaderBinding = PassengerDataHeaderBinding(
            view as LinearLayout,
            required(view, R.id.ll_tickets_container),
            required(view, R.id.ll_passengers_data_fragment_hint),
            required(view, R.id.ll_issue_tickets_for_one_passenger),
            required(view, R.id.cb_issue_tickets_for_one_passenger),
        )

        private fun <T : View> required(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
