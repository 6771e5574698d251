/*
 * Exposes an order's registration as one mutable value that defaults to allowed, needed, status R
 * and no stop time.
 */
package order

import app.codes.ToggleKind
import java.util.Date

interface HasOrderRegistration {
    val registration: OrderRegistration

    data class OrderRegistration(
            @JvmField
            var allowed: Boolean = true,
            @JvmField
            var needed: Boolean = true,
            @JvmField
            var status: ToggleKind = ToggleKind.R,
            @JvmField
            var stopTime: Date? = null)
}
