/*
 * A basket row that PaymentBasket uses as the only row when there are no orders.
 */
package payment

class EmptyItem : BasketItem
