/*
 * Pairs a tariff with whether it is checked.
 */
package pelrorel.tariffs

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

data class PelroRel(
    val tariff: Tariff,
    val isChecked: Boolean
)
