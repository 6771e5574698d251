package app.order.model

import app.board2.Rate
import by.syvetia.railwayclient.data.api.dto.proxy.RateDTO

/**
 * Replaces the stored currency rates with [rates] (each stored with id 0) and, unless the selected
 * currency is the base currency BYN, keeps the selected currency's rate in the settings.
 */
fun AppDependencies.saveRates(rates: List<RateDTO>) {
    val list = rates.map { Rate(0, it.code, it.rate, it.name) }
    val currency = preferences.getCurrencyCode()
    if (currency != "BYN") {
        list.firstOrNull { it.code == currency }?.let { preferences.setCurrencyValue(it.rate) }
    }
    database.rateRepository().clear()
    database.rateRepository().insertAll(list)
}
