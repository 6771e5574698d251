package payment

/**
 * A row of the basket list: an order, the header with the payment status, the payment data, or
 * the empty-basket row.
 */
interface BasketItem
