/*
 * Searches routes between two stations on a date. When online it calls RouteApi with the stations'
 * EXP codes and turns the response into a Timetable through RouteMapper, which uses this
 * repository's TimetableMapper. When offline it reads the cached favourite timetable from
 * timetableDao instead. Connectivity is checked when the method is called, and the result
 * subscribes on io and delivers on the main thread.
 */
package app.mapping

import app.api.RouteApi
import app.network.flattenResponse
import app.network.NetworkMonitor
import app.timetable.TimetableMapper
import app.timetable4.Timetable
import by.syvetia.railwayclient.data.db.AppDatabase
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station

public class RouteRepository2(
    db: AppDatabase,
    public val api: RouteApi,
    public val routeMapper: TimetableMapper,
    public val network: NetworkMonitor
) : BaseDatabaseRepository(db) {

    public fun searchRoutes(departureStation: Station, destinationStation: Station, date: Date): io.reactivex.Single<Timetable> {
        val single: io.reactivex.Single<Timetable>
        if (network.isNetworkConnected()) {
            // A null EXP code is sent as an empty string.
            single = api.getRoute(
                departureStation = departureStation.stationCodeEXP ?: "",
                destinationStation = destinationStation.stationCodeEXP ?: "",
                date = date.getDateOrEverydayString(),
                userKey = "YOUR_ROUTE_API_KEY"
            ).flattenResponse(RouteMapper(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        } else {
            // Offline: the cached timetable is looked up by both station codes joined together
            val cached = timetableDao.getFavoriteTimetable(departureStation.stationCodeEXP + destinationStation.stationCodeEXP)
            // For example, codes "A1" and "B2" give the key "A1B2". The mapped Single is cast so
            // that both branches share the Timetable type.
            single = io.reactivex.internal.operators.single.SingleMap(cached, ResponseMapper2.ASSIGN_TIMETABLE_DETAILS) as io.reactivex.Single<Timetable>
        }

        return single.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
