/*
 * Database repository that keeps a TrainRouteApi and nests a Credentials login and password pair.
 */
package app.mapping

import app.api.TrainRouteApi
import by.syvetia.railwayclient.data.db.AppDatabase

public class TicketRepository2(public val api: TrainRouteApi, db: AppDatabase) : BaseDatabaseRepository(db) {

    public class Credentials private constructor(public val login: String, public val password: String)
}
