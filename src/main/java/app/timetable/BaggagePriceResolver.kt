/*
 * Looks up a baggage item's price in a tariff by id; first throws NoSuchElementException when no
 * entry matches.
 */
package app.timetable

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import java.math.BigDecimal

class BaggagePriceResolver {

    fun getBaggagePrice(tariff: Tariff, baggageId: Int): BigDecimal {
        return tariff.baggage.first { it.id == baggageId }.price
    }

    companion object {
        val zero = BigDecimal(0)
    }

}
