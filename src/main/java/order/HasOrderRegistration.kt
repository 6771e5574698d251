package order

import app.codes.ToggleKind
import java.util.Date

interface HasOrderRegistration {
    val registration: OrderRegistration

    /**
     * A default instance is allowed and needed, status R, with no stop time.
     */
    data class OrderRegistration(
            var allowed: Boolean = true,
            var needed: Boolean = true,
            var status: ToggleKind = ToggleKind.R,
            var stopTime: Date? = null)
}
