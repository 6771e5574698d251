/*
 * Decides what the buy-ticket button opens for the tab on screen. It tracks the click, then sends
 * a user who is not logged in to the login dialog. A logged-in user with unnumbered orders
 * available gets an unnumbered notification on the filtration view model, and any other logged-in
 * user gets the unnumbered info dialog. It runs with the fragment manager that shows the dialogs.
 */
package app.timetable3

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsEvent
import app.filtration.FiltrationViewModel
import app.filtration.DirectionDateSelection
import by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog
import by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket.UnnumberedInfoDialog

internal class BuyTicketClickHandler(
    private val filtrationViewModel: FiltrationViewModel,
    private val timetableViewModel: TimetableViewModel,
) : (FragmentManager) -> Unit {
    override fun invoke(fragmentManager: FragmentManager) {
        val filtrationViewModel = filtrationViewModel
        val currentTab = timetableViewModel.getCurrentTabDate()

        // The click is tracked before any branch, so every press is counted whether or not the
        // user is logged in.
        filtrationViewModel.analyticsManager.trackEvent(AnalyticsEvent.CLICKED_BUY_A_TICKET_BUTTON)
        if (filtrationViewModel.preferenceManager.isUserLoggedIn) {
            if (filtrationViewModel.preferenceManager.isUnnumberedAvailable) {
                filtrationViewModel.unnumberedNotification.value =
                    DirectionDateSelection(currentTab)
            } else {
                UnnumberedInfoDialog()
                    .apply {
                        // The tab's date and direction go to the dialog under the
                        // "DIRECTION_BACKED_DATE" key.
                        arguments =
                            Bundle().apply { putParcelable("DIRECTION_BACKED_DATE", currentTab) }
                    }
                    .show(fragmentManager, "UNNUMBERED_INFO_DIALOG_TAG")
            }
        } else LoginDialog().show(fragmentManager, "DIALOG_TAG")
    }
}
