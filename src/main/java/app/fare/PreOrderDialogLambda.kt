/*
 * Decides what continuing the order does. With non-empty pre-order options for the car selection
 * it shows PreOrderDialog with the selection packed into its arguments; otherwise it submits
 * PlaceOrderOnContinue to the presenter's orders. When the presenter's busy flag is set it is
 * logged as ISSUED_TICKETS_FOR_ONE_PASSENGER, and it reaches the dialog under
 * ISSUE_TICKETS_FOR_ONE_PASSENGER.
 */
package app.fare

import android.os.Bundle
import analytics.events.AnalyticsEvent
import androidx.fragment.app.FragmentManager
import carselection.CarBundleReader
import carselection.Direction
import app.carselection.PassengerType
import app.selvodor.CarSelection
import app.selvodor.ICarSelection
import app.util.submit
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.PreOrderDialog

class PreOrderDialogLambda(
    private val presenter: PassengersDataViewModel,
    private val bundler: ICarSelection,
    private val sourceBundle: Bundle
) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) {
        val busy = presenter.busy
        if (busy) presenter.analyticsManager.logEvent(AnalyticsEvent.ISSUED_TICKETS_FOR_ONE_PASSENGER)
        // The options are filtered by bundler and busy; an empty result skips the dialog.
        val info = presenter.getPreOrderInfoUseCase.getFilteredPreOrderOptions(
            bundler,
            presenter.busy
        )
        if (info.isNotEmpty()) {
            val preOrderDialog = PreOrderDialog()
            val dialogArguments = Bundle()
            // The dialog's values are read from a CarSelection built over sourceBundle, not from
            // bundler.
            val carSelection = CarSelection(sourceBundle, CarBundleReader(), null).also {
                dialogArguments.putString("DIRECTION", it.getDirection().toString())

                val numberOfPassengersByType = it.getNumberOfPassengersByType()
                // Every PassengerType must have a count, else error throws IllegalStateException
                // naming the type.
                for (type in PassengerType.values()) {
                    dialogArguments.putParcelable(
                        type.toString(),
                        numberOfPassengersByType[type] ?: error("No value for $type")
                    )
                }


                dialogArguments.putBoolean("CAN_SELECT_MORE_TICKETS", it.canSelectMoreTickets())

                dialogArguments.putBoolean("SHOW_SCHEME_ONLY", it.showSchemeOnly())
            }
            // Each direction's Bundle is cloned, a shallow copy, so the arguments don't share that
            // Bundle object with carSelection.
            for (direction in Direction.values()) {
                dialogArguments.putParcelable(
                    direction.toString(),
                    carSelection.getDirectionBundle(direction).clone() as Bundle
                )
            }
            dialogArguments.putBoolean("ISSUE_TICKETS_FOR_ONE_PASSENGER", busy)
            preOrderDialog.arguments = dialogArguments
            preOrderDialog.show(fragmentManager, "PRE_ORDER_DIALOG_TAG")
        } else {
            presenter.orders.submit(
                    PlaceOrderOnContinue(
                        presenter,
                        bundler
                    )
                )
        }
    }
}
