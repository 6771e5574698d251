package app.timetable

import app.mapping.SettingsRepository

/**
 * settingsRepository is only a constructor parameter and is not kept as a property.
 */
class ErrorConverterHolder(
    private val errorConverter: ErrorResponseConverter,
    settingsRepository: SettingsRepository
) {

}
