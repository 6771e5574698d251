/*
 * Receives the one case TariffDispatcher finds for a tariff list: single, same route only, same
 * type only, or grouped.
 */
package tariffs

import app.catalog.TrainType

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

interface TariffCallback {
    fun onSingleTariff(tariff: Tariff)
    fun onNameAndCode(exp: String, toExp: String)
    fun onTypeOnly(type: TrainType)
    fun onGrouped(group: TariffsByTrainType)
}
