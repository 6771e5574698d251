package registration

/**
 * A request to change an order's electronic registration: [isRegistration] is true to register
 * (complete the registration), false to cancel it; [ticketId] limits it to one ticket of the
 * order, null means the whole order.
 */
class RegistrationInfo @JvmOverloads constructor(
    @JvmField val isRegistration: Boolean,
    @JvmField val orderId: Long,
    @JvmField val ticketId: Long? = null
)
