/*
 * Wraps a SettingsRepository under the name stationParams; it has no behaviour.
 */
package app.search

import app.mapping.SettingsRepository

class RouteSearchParams(val stationParams: SettingsRepository)
