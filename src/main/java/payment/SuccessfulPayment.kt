package payment

/** A done payment of the basket, as the success screen shows it. */
typealias SuccessfulPayment = SuccessfulPaymentInfo
