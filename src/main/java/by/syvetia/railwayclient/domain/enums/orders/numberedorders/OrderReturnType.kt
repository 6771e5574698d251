package by.syvetia.railwayclient.domain.enums.orders.numberedorders

/**
 * Order return types.
 *
 * @property [orderReturnAllowed] Order is allowed to return
 * @property [ticketReturnAllowed] Tickets is allowed to return
 */
enum class OrderReturnType(
    val orderReturnAllowed: Boolean,
    val ticketReturnAllowed: Boolean
)
{
    /**
     * Only OT allows both returns, and only N allows neither.
     */
    O(true, false),
    T(false, true),
    OT(true, true),
    N(false, false)
}
