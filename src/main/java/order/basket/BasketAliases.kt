package order.basket

/** The basket entry of an unnumbered order, as the basket list names it. */
typealias UnnumberedBasket = OrderBasketUnnumbered

/** The basket entry of a numbered order, as the basket list names it. */
typealias NumberedBasket = OrderBasketNumbered
