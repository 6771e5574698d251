package app.pricing

import app.mapping.SettingsRepository

/**
 * Only exposes the settings repository passed in.
 */
class ConfigHolder(
    val config: SettingsRepository
) {
    /** The settings repository, as the passenger-count screen names it. */
    val configRepository: SettingsRepository get() = config
}
