package tickets

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.passengers2.PassengersViewModel
import by.rw.client.R
import by.rw.client.databinding.TicketPriceBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ActivationDialog

/**
 * Fills the ticket card of an order for a number of trips: route, train type, price, and the
 * activation hint opened from its info icon (a dialog on [fragmentManager], whose answer goes to
 * the activity's [viewModel]).
 */
internal class TripsTicketUiBinder(
    val fragmentManager: FragmentManager,
    val viewModel: PassengersViewModel
) {
    /** "departure – arrival" of the tariff. */
    fun bindRoute(routeView: TextView, tariff: Tariff) {
        routeView.text = routeView.context.getString(
            R.string.divided_with_dash, tariff.departureStationName, tariff.arrivalStationName
        )
    }

    /** The tariff's train type: its name and its icon. */
    fun bindTrainType(typeView: TextView, iconView: ImageView, tariff: Tariff) {
        val trainType = tariff.trainTypeEnum
        typeView.text = trainType.typeName()
        iconView.setImageResource(trainType.iconRes)
    }

    /** The price block, as for a ticket of a train. */
    fun bindPrice(@StringRes titleRes: Int, binding: TicketPriceBinding, tariff: Tariff) =
        UnnumberedTicketUiBinder().bindPrice(titleRes, binding, tariff)

    /** Opens the information dialog on how a trips ticket is activated. */
    fun showActivationInfo() {
        ActivationDialog().show(fragmentManager, "DIALOG_TAG")
    }
}
