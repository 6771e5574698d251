package app.codes

import by.syvetia.railwayclient.domain.enums.orders.numberedorders.OrderReturnType

/*
 * A numbered order's return permissions. The order keeps its [OrderReturnType] as an int: the
 * type's ordinal + 1, 0 for none (as the data layer maps it); none allows no return.
 */

/** The whole order may be returned. */
fun isPrimaryFlag(orderReturnType: Int): Boolean =
    OrderReturnType.values().getOrNull(orderReturnType - 1)?.orderReturnAllowed ?: false

/** A single ticket of the order may be returned. */
fun isSecondaryFlag(orderReturnType: Int): Boolean =
    OrderReturnType.values().getOrNull(orderReturnType - 1)?.ticketReturnAllowed ?: false
