package by.syvetia.railwayclient.presentation.upassengersdata

import app.catalog.TrainType
import app.mapping.SettingsRepository
import app.passengers2.PassengersViewModel
import app.pricing.ConfigHolder

// Members of the unnumbered passengers screen's collaborators, under the names the screen reads.

/** The settings that hold the ticket age limits. */
val PassengersViewModel.ticketAgesUseCase: ConfigHolder get() = getTicketAgesUseCase

/** The age limits of unnumbered tickets as one text: the age below which a child rides free. */
fun ConfigHolder.concatenated(): String =
    listOf(SettingsRepository.SettingKey.UFREE_TICKET_AGE).joinToString(", ") { config.getInt(it).toString() }

/** The train type's name, as shown on the ticket card. */
val TrainType.code: String get() = typeName()
