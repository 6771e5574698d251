/*
 * Database repository that also keeps a RouteApi, exposed as api.
 */
package app.mapping

import app.api.RouteApi
import by.syvetia.railwayclient.data.db.AppDatabase

public class OrderRepository2(public val api: RouteApi, db: AppDatabase) : BaseDatabaseRepository(db)
