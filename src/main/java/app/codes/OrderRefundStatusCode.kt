package app.codes

import by.syvetia.railwayclient.domain.enums.orders.numberedorders.OrderReturnType

/**
 * The refund state of a numbered order as the order_details_numbered.orderReturnType column stores
 * it: by the name of its [OrderReturnType]. An order whose refund has not started allows no return.
 */
enum class OrderRefundStatusCode(val returnType: OrderReturnType) {
    NOT_STARTED(OrderReturnType.N);

    /** The name written to the orderReturnType column. */
    fun toOrderName(): String = returnType.name
}
