package payment

/** The payment-success screen's view model (time, amount, currency and system of the payment). */
typealias PaymentSuccessfulViewModel = app.payment.PaymentViewModel

/** Builds [PaymentSuccessfulViewModel] from the payment's extras. */
typealias PaymentSuccessfulViewModelFactory = app.payment.PaymentViewModelFactory
