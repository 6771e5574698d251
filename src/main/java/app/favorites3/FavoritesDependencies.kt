/*
 * Holds a DatePickerFactory, a DateAndTimeManager and a SettingsRepository, and moves between
 * fragments through what it inherits from FragmentNavigator.
 */
package app.favorites3

import app.carselection.datepicker.DatePickerFactory
import app.navigation2.FragmentNavigator
import app.mapping.SettingsRepository
import datetime.DateAndTimeManager

class FavoritesDependencies(
        val settingsStore: DatePickerFactory,
        val dateState: DateAndTimeManager,
        val sessionStore: SettingsRepository
) : FragmentNavigator()
