/*
 * Base for per-row passenger actions: subclasses supply what the primary and secondary taps do,
 * while validate decides from the list's classification whether a passenger may take the primary
 * action.
 */
package app.passengers.select

import androidx.annotation.DrawableRes
import app.passengers.PassengerNavigationViewModel
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import enums.ordinalOf

abstract class PassengerAction(
    val actionId: Int,
    val passengersFragment: PassengersListFragment,
    val passengersViewModel: PassengerNavigationViewModel,
    val passengersClassification: Int,
    @DrawableRes val iconRes: Int
) {

    abstract fun onSecondaryAction(passenger: PassengerItem)

    abstract fun onPrimaryAction(passenger: PassengerItem)

    /**
     * Returns 1 when the passenger passes, 2 for a missing document type or number, 3 when the
     * passenger is not available for the trip kind and 4 for a missing phone. Example:
     * classification ordinal 1, a domestic trip, a document present and availableInLocalTraffic
     * false gives 3. The document checks come first, so a missing document is reported before
     * availability.
     */
    fun validate(passenger: PassengerItem, isDomestic: Boolean): Int {
        when (ordinalOf(passengersClassification)) {
            0 -> Unit
            1 -> {
                when {
                    passenger.documentType == null -> return 2
                    passenger.documentNumber == null -> return 2
                    isDomestic && passenger.availableInLocalTraffic == false -> return 3
                    isDomestic.not() && passenger.availableInInternationalTraffic == false -> return 3
                }
            }
            2 -> if (passenger.phoneNumber == null) return 4
            else -> throw NoWhenBranchMatchedException()
        }
        return 1
    }

}
