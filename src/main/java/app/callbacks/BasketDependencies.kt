/*
 * Groups the basket repository, both order repositories and the app settings into one holder whose
 * fields are all read-only.
 */
package app.callbacks

import app.mapping.BasketRepository
import app.mapping.OrderRepository
import app.mapping.UnnumberedOrderRepository
import preferences.AppSettings

class BasketDependencies(
        val api: BasketRepository,
        val store: OrderRepository,
        val cache: UnnumberedOrderRepository,
        val preferences: AppSettings)
