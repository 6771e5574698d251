package app.sorting

import app.dao.AvailableCountryDaoBase
import app.directory.AvailableCountry
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The stored available countries by code; read on the io scheduler, delivered on the main thread. */
class GetAvailableCountriesUseCase(private val dao: AvailableCountryDaoBase) {
    fun countriesByCode(): Flowable<Map<String, AvailableCountry>> =
        dao.observeAll()
            .map { countries -> countries.associateBy { it.code } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
