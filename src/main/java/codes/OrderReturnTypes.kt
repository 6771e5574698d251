package codes

import by.syvetia.railwayclient.domain.enums.orders.numberedorders.OrderReturnType

/**
 * A numbered order's return type kept as an int (DetailedNumberedOrder.orderReturnType): the
 * [OrderReturnType] ordinal + 1, 0 for none. The order_details_numbered.orderReturnType column holds
 * the type's name (OrderDaoImpl writes with [nameOf], reads with [valueOf]).
 */
object OrderReturnTypes {
    @JvmStatic
    fun nameOf(type: Int): String = OrderReturnType.values().getOrNull(type - 1)?.name
        ?: throw IllegalArgumentException("Unknown order return type $type")

    @JvmStatic
    fun valueOf(name: String): Int = OrderReturnType.valueOf(name).ordinal + 1
}
