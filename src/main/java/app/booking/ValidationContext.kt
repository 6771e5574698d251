/*
 * Gives ChildTicketValidator its birthday date format and the settings that hold the free-ticket
 * age.
 */
package app.booking

import app.mapping.SettingsRepository

class ValidationContext(
    val dateFormatHolder: DateFormatHolder,
    val ticketRules: SettingsRepository)
