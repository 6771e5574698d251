/*
 * Opens a date picker seeded from activity.birthDateParts (year, zero-based month, day) and hands
 * the chosen date to PassengerDateListener.
 */
package app.passengers.ui

import android.app.DatePickerDialog
import android.view.View
import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity

class BirthdayPickerClick(private val activity: AddEditPassengerActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        DatePickerDialog(
                activity,
                PassengerDateListener(activity),
                activity.birthDateParts[0],
                activity.birthDateParts[1],
                activity.birthDateParts[2]
        )

                .apply {

                    show()
                    // Clicks the picker's first touchable view after show(); if there is none, the
                    // index lookup throws.
                    datePicker.touchables[0].performClick()
                }
    }
}
