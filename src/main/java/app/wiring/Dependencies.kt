/*
 * Groups the settings, order repository, GsonHolder and typed preferences into one object so they
 * can be passed together.
 */
package app.wiring

import app.json.GsonHolder
import app.mapping.OrderRepository2
import preferences.AppSettings
import preferences.TypedPreferences

class Dependencies(
    val storage: AppSettings,
    val client: OrderRepository2,
    val repository: GsonHolder,
    val preferences: TypedPreferences)
