/*
 * Registration flag for an order id, with an optional ticket id.
 */
package registration

data class ERegInfo(
    val isRegistered: Boolean,
    val orderId: Long,
    val ticketId: Long? = null
)
