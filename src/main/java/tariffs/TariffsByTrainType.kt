/*
 * Holds tariffs split into city and regional-economy lists, with a matching toString.
 */
package tariffs

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

data class TariffsByTrainType(
        val city: List<Tariff>,
        val regionalEconomy: List<Tariff>
) {
    override fun toString() = "TariffsByTrainType(city=$city, regionalEconomy=$regionalEconomy)"
}
