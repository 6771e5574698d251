/*
 * Holds a route repository, a settings repository and the app settings for upcoming-orders code.
 */
package app.domain.orders

import app.mapping.RouteRepository2
import app.mapping.SettingsRepository
import preferences.AppSettings

class UpcomingOrdersDependencies(
        val api: RouteRepository2,
        val cache: SettingsRepository,
        val preferences: AppSettings)
