/*
 * Turns typed text into a stream of matching stations. Trimmed queries of three or more characters
 * go to a DAO query chosen by the detected language. Shorter ones return the repository's stations
 * stream. Errors go through MultiStepFunction.
 */
package app.search2

import app.localization.LanguageUtils
import app.mapping.MultiStepFunction
import app.mapping.StationRepository
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableOnErrorNext

class StationSearch(private val database: StationRepository) {

  fun searchStations(queryText: String): Flowable<List<Station>> {
    val cleanedQuery = queryText.trim()
    val station: Flowable<List<Station>> =
        if (cleanedQuery.length >= 3) {
          // These are SQL LIKE patterns: "abc" becomes "abc%" for a prefix match and "%abc%" for a
          // substring match.
          val startsWith = "$cleanedQuery%"
          val contains = "%$cleanedQuery%"
          val stationDao = database.stationDao
          val normalizedStartsWith = database.queryNormalizer.normalize(startsWith)
          val normalizedContains = database.queryNormalizer.normalize(contains)

          // Ordinal 0 passes the raw patterns; ordinals 1 and 2 pass the normalized patterns to
          // different DAO queries.
          when (LanguageUtils.detectLanguageOrDefault().ordinal) {
            0 -> stationDao.searchByPrefix(startsWith, contains)
            1 -> stationDao.searchByContains(normalizedStartsWith, normalizedContains)
            2 -> stationDao.searchNormalized(normalizedStartsWith, normalizedContains)
            else -> throw NoWhenBranchMatchedException()
          }
        } else {
          database.stations
        }
    return FlowableOnErrorNext(station, MultiStepFunction(this, 5) as io.reactivex.functions.Function<Throwable, org.reactivestreams.Publisher<List<Station>>>, false)
  }
}
