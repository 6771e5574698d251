/*
 * Holds a SettingsRepository and a DateAndTimeManager together as one value.
 */
package app.booking

import datetime.DateAndTimeManager
import app.mapping.SettingsRepository

class DependencyBundle(
    val settings: SettingsRepository,
    val preferences: DateAndTimeManager
)
