/*
 * Loads the available countries from the repository database as an Rx stream of a String-keyed
 * map. The query runs on the io scheduler, and results are delivered on the Android main thread.
 */
package app.sorting

import app.directory.AvailableCountry
import app.mapping.ResultMapper
import app.mapping.TicketRepository
import io.reactivex.schedulers.Schedulers as BackgroundSchedulers
import io.reactivex.Observable as ReactiveStream
import io.reactivex.android.schedulers.AndroidSchedulers as RxSchedulers

class CountrySource(
    val repository: TicketRepository
) {

    fun loadCountries(): ReactiveStream<Map<String, AvailableCountry>> {
        return repository.database.query()
            .toObservable()
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(RxSchedulers.mainThread())
            .map(ResultMapper(this,3) as io.reactivex.functions.Function<Array<AvailableCountry>, Map<String, AvailableCountry>>)
    }
}
