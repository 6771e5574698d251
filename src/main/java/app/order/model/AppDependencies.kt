/*
 * Holds the route network API, the app database and the app settings as three read-only fields of
 * one object.
 */
package app.order.model

import app.api.RouteApi
import by.syvetia.railwayclient.data.db.AppDatabase
import preferences.AppSettings

class AppDependencies(
    val networkSource: RouteApi,
    val database: AppDatabase,
    val preferences: AppSettings
)
