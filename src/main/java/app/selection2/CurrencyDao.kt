package app.selection2

import app.board2.Rate
import app.dao.RateRepository
import by.syvetia.railwayclient.data.db.AppDatabase
import io.reactivex.Observable

/** A stored exchange rate in the national bank's terms: [cur_OfficialRate] BYN per [cur_Scale] units. */
class CurrencyRate(
    val cur_Id: Int,
    val cur_Abbreviation: String,
    val cur_OfficialRate: Float,
    val cur_Scale: Int,
    val cur_Name: String
)

/** The rates table read one rate at a time; the table holds rates per single unit. */
class CurrencyDao(private val rates: RateRepository) {
    fun getRates(): Observable<CurrencyRate> =
        rates.getAll().flattenAsObservable { it }.map { rate: Rate ->
            CurrencyRate(rate.id, rate.code, rate.rate, 1, rate.name)
        }
}

fun AppDatabase.currencyDao() = CurrencyDao(rateRepository())

/** The currencies offered, BYN first. */
internal fun CurrencyViewModel.getCurrencies(): List<Rate> = currencies
