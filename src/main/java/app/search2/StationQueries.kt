package app.search2

import app.dao.StationDao
import app.mapping.StationRepository
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** The normaliser of search text that the repository holds (its stationApi). */
val StationRepository.queryNormalizer: QueryNormalizer get() = stationApi

/** The search by name in English (Latin names), with the patterns as typed. */
fun StationDao.searchByPrefix(templateStarts: String, template: String): Flowable<List<Station>> =
    searchByLatinName(templateStarts, template).toFlowable(BackpressureStrategy.LATEST)

/** The search by name in Russian (tuned names), with normalised patterns. */
fun StationDao.searchByContains(templateStarts: String, template: String): Flowable<List<Station>> =
    searchByRussianTunedName(templateStarts, template).toFlowable(BackpressureStrategy.LATEST)

/** The search by name in Belarusian (tuned names), with normalised patterns. */
fun StationDao.searchNormalized(templateStarts: String, template: String): Flowable<List<Station>> =
    searchByBelarusianTunedName(templateStarts, template).toFlowable(BackpressureStrategy.LATEST)
