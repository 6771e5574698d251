/*
 * Classifies a tariff list by whether every entry shares the first one's station pair and train
 * type, and reports exactly one of four cases to a TariffCallback. The two extension functions are
 * other names for the same call.
 */
package tariffs

import app.catalog.TrainType

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff

class TariffDispatcher {
    fun applyFirstTariffChange(tariffs: List<Tariff>, callback: TariffCallback) {
            with(tariffs) {
                // first() throws NoSuchElementException on an empty list, so callers must pass at
                // least one tariff.
                val fst = first()
                val exp = fst.fromStationExp
                val toExp = fst.toStationExp
                val sameRoute =  all { it.fromStationExp == exp && it.toStationExp == toExp }
                val type = fst.trainType
                // The equality checks compare trainType, while onTypeOnly and filterByType use
                // trainTypeEnum.
                val sameType = all { it.trainType == type }

                val sameNameAndCode = sameRoute && !sameType
                val sameType0 = !sameRoute && sameType
                val sameNone = !sameRoute && !sameType

                when {
                    sameRoute && sameType ->
                        callback.onSingleTariff(fst)
                    sameNameAndCode ->
                        callback.onNameAndCode(fst.fromStationExp, fst.toStationExp)
                    sameType0 ->
                        callback.onTypeOnly(fst.trainTypeEnum)
                    // Example: a CITY tariff on one route and a REGIONAL_ECONOMY tariff on another
                    // differ in both checks and are split into two lists; tariffs of any other
                    // type land in neither list.
                    sameNone ->
                        callback.onGrouped(TariffsByTrainType(
                                city = filterByType(this, TrainType.CITY),
                                regionalEconomy = filterByType(this, TrainType.REGIONAL_ECONOMY)
                        ))
                }
            }
    }

    /**
     * Keeps the input order and returns a new ArrayList, which is empty when nothing matches.
     */
    fun filterByType(tariffs: List<Tariff>, type: TrainType): List<Tariff> =
            tariffs.filterTo(ArrayList()) { it.trainTypeEnum == type }
}

/** Sorts [tariffs] out by route and train type and tells [callback] which case they are. */
fun TariffDispatcher.selectTariff(tariffs: List<Tariff>, callback: TariffCallback) =
    applyFirstTariffChange(tariffs, callback)

/** The parameters screen's name for [selectTariff]. */
fun TariffDispatcher.execute(tariffs: List<Tariff>, callback: TariffCallback) =
    applyFirstTariffChange(tariffs, callback)
