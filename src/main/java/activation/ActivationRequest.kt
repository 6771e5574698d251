/*
 * Navigator subclass that exposes a date-picker factory and a settings repository to its users.
 */
package activation

import app.carselection.datepicker.DatePickerFactory
import app.mapping.SettingsRepository
import app.navigation2.FragmentNavigator

class ActivationRequest(
        val session: DatePickerFactory,
        val device: SettingsRepository
) : FragmentNavigator()
