/*
 * Parses a day-month-year birth date into activity.birthDateParts, then returns
 * activity.formatBirthDate(); empty input, or input that does not split into three parts, returns
 * "" and leaves the parts alone.
 */
package app.passengers.ui

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity

class BirthdayFormatter(private val activity: AddEditPassengerActivity) : (String) -> String {
    override fun invoke(birthDate: String): String =
        if (birthDate.isNotEmpty()) {
            val strs = birthDate.split("-").toMutableList()

            if (strs.size == 3) {

                // For example, "05-03-1990" stores [1990, 2, 5], which is year, zero-based month
                // and day.
                activity.birthDateParts[0] = strs[2].toInt()
                activity.birthDateParts[1] = strs[1].toInt() - 1
                activity.birthDateParts[2] = strs[0].toInt()
                activity.formatBirthDate()
            } else {
                ""
            }
        } else {
            ""
        }
}
