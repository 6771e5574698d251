package app.codes

import by.syvetia.railwayclient.domain.enums.orders.numberedorders.OrderReturnType

/*
 * A numbered order's return permissions, kept as the ordinal of [OrderReturnType]
 * (a value outside it, as the placeholder order's 4, allows no return).
 */

/** The whole order may be returned. */
fun isPrimaryFlag(orderReturnType: Int): Boolean =
    OrderReturnType.values().getOrNull(orderReturnType)?.orderReturnAllowed ?: false

/** A single ticket of the order may be returned. */
fun isSecondaryFlag(orderReturnType: Int): Boolean =
    OrderReturnType.values().getOrNull(orderReturnType)?.ticketReturnAllowed ?: false
