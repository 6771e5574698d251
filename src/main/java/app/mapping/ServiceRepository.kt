/*
 * Repository that pairs a RouteApi client with the base class's lazy database DAOs.
 */
package app.mapping

import app.api.RouteApi
import by.syvetia.railwayclient.data.db.AppDatabase

class ServiceRepository(val apiClient: RouteApi, database: AppDatabase) : BaseDatabaseRepository(database)
