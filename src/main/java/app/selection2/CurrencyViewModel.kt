/*
 * Keeps the currency rates offered for selection. The list starts with BYN at rate 1 and is filled
 * from the cached rates table, read on the IO scheduler and appended on the main thread.
 * findCurrentCurrency looks up the stored currency code in this list and falls back to BYN. So
 * before the table has been read, it returns BYN for any stored code.
 */
package app.selection2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsTracker
import app.board2.Rate
import app.mapping.CacheRepository
import preferences.AppSettings
import java.util.ArrayList

internal class CurrencyViewModel(
        val preferences: AppSettings,
        val analyticsManager: AnalyticsTracker,
        repository: CacheRepository
) : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val selectedCurrency = MutableLiveData<Rate>()
    val currencies = ArrayList<Rate>()

    init {
        currencies.add(Rate(0, "BYN", 1F, ""))
        disposables.add(repository.database.currencyDao().getRates()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {

                    // Turns the official rate into a rate for one unit, so an official rate of 25
                    // at scale 100 gives 0.25.
                    val rate = Rate(
                            it.cur_Id,
                            it.cur_Abbreviation,
                            it.cur_OfficialRate.div(it.cur_Scale),
                            it.cur_Name
                    )

                    currencies.add(rate)
                })
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun findCurrentCurrency(): Rate {
        val currencyCode = preferences.getCurrencyCode()
        return currencies.find {
            it.code == currencyCode
        } ?: Rate(0, "BYN", 1F, "")
    }
}
