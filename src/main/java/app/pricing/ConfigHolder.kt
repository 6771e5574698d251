package app.pricing

import app.mapping.SettingsRepository

/**
 * Only exposes the settings repository passed in.
 */
class ConfigHolder(
    val config: SettingsRepository
) {

}
