package app.obrorel

import app.api.RouteMultiApi
import app.localization.LanguageUtils
import app.railway.model.RoutesWithTransfer
import app.timetable.TimetableMapper2
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.Single

/**
 * Loads the routes with transfers between two stations on a date: the route service first gives
 * the hash of the search (refs), then the routes found under that hash, which [mapper] turns into
 * [RoutesWithTransfer].
 */
class TransfersInteractor(
    val service: RouteMultiApi,
    val mapper: TimetableMapper2
) {

    fun getRoutesWithTransfers(from: Station, to: Station, date: Date): Single<RoutesWithTransfer> {
        val lang = LanguageUtils.getDefaultLanguageCode()
        val day = date.getDateOrEverydayString()
        return service.getRouteRefs(lang, from.stationCodeEXP ?: "", to.stationCodeEXP ?: "", day, USER_KEY)
            .flatMap { refsResponse ->
                val refs = refsResponse.body()
                if (!refsResponse.isSuccessful || refs == null) {
                    Single.error(IllegalStateException(refsResponse.message()))
                } else {
                    service.getRouteMultis(lang, day, refs.hash, USER_KEY)
                }
            }
            .map { routesResponse ->
                val routes = routesResponse.body()
                if (!routesResponse.isSuccessful || routes == null) {
                    throw IllegalStateException(routesResponse.message())
                }
                mapper.mapRoutes(routes)
            }
    }

    companion object {
        private const val USER_KEY = "YOUR_API_KEY"
    }
}
