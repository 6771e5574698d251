package payment

import app.status.PaymentStatus

/**
 * Заголовок списка корзины со статусом оплаты
 */
data class Header(var paymentStatus: PaymentStatus? = null) : BasketItem
