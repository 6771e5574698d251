package by.syvetia.railwayclient.domain.enums.orders.numberedorders

/**
 * Order registration types.
 *
 * @property [O] Order
 * @property [T] Ticket
 * @property [OT] Order and Ticket
 * @property [N] None
 */
enum class OrderRegType
{
    // OT combines the O and T cases; N is the fourth entry.
    O,
    T,
    OT,
    N
}
