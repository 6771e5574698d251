/*
 * Guards the primary action: a passenger that passes validate gets it, and any other result shows
 * a styled error snackbar on the list layout instead.
 */
package app.passengers.select

import androidx.annotation.StringRes
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.rw.client.R
import enums.ordinalOf
import snackbars.applySnackbarStyle
import ui.createSnackbar as makeSnackbar
import ui.showSnackbar as showSnackbarMessage

class PassengerValidationLambda(
    val action: PassengerAction,
    val isDomestic: Boolean
) : (PassengerItem) -> Unit {

    override fun invoke(passenger: PassengerItem) {
        // A result of 1 from validate means the passenger passed; any other code is turned into a
        // message through ordinalOf.
        when (val classification = action.validate(passenger, isDomestic)) {
            1 -> action.onPrimaryAction(passenger)
            else -> {
                @StringRes val error: Int =
                    when (ordinalOf(classification)) {
                        // An ordinal of 0 reaching this branch is treated as a broken state and
                        // throws instead of showing a message.
                        0 -> throw IllegalStateException("All passengers must be available")
                        1 -> R.string.error_missing_document_number
                        2 -> R.string.error_wrong_document_number
                        3 -> R.string.error_missing_phone_number
                        else -> throw NoWhenBranchMatchedException()
                    }
                val fragment = action.passengersFragment
                // The snackbar is anchored to the fragment's binding, so the fragment's view must
                // exist when this runs.
                val snackbar = makeSnackbar(fragment.binding.clPassengersList)
                applySnackbarStyle(snackbar, 4)
                showSnackbarMessage(snackbar, fragment.getString(error))
            }
        }
    }

}
