/*
 * Database repository holding a TrainNumberApi and a QueryNormalizer. It also exposes, as a
 * Flowable from stationDao, the stations whose codes are in a fixed list.
 */
package app.mapping

import app.api.TrainNumberApi
import app.search2.QueryNormalizer
import by.syvetia.railwayclient.data.db.AppDatabase
import by.syvetia.railwayclient.domain.model.entities.Station

public class StationRepository(db: AppDatabase, public val api: TrainNumberApi, public val stationApi: QueryNormalizer) : BaseDatabaseRepository(db) {
    /**
     * Property initializers run in declaration order, and stations reads this list during
     * construction, so it must stay declared first.
     */
    public val stationCodes: List<String> = listOf(
        "2100001", "2100035", "2100050", "2100100", "2100070",
        "2100150", "2100005", "2100280", "2100170", "2100671"
    )

    // Stations with the codes above, read from the local database
    public val stations: io.reactivex.Flowable<List<Station>> = stationDao.getStationsByCodes(stationCodes)
}
