/*
 * Groups an OrderRepository and a SettingsRepository into one object.
 */
package app.domain.orders

import app.mapping.OrderRepository
import app.mapping.SettingsRepository

class AppDependencies(
    val config: OrderRepository,
    val preferences: SettingsRepository
)
