/*
 * Reads the ticket additional time from SettingsRepository as an Int on each call.
 */
package ticket

import app.mapping.SettingsRepository

class TicketTimeProvider(val config: SettingsRepository) {

    fun getAdditionalTime(): Int = config.readIntSetting(SettingsRepository.SettingKey.TICKET_ADDITIONAL_TIME)
}
