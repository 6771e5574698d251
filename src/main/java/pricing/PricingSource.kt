package pricing

/** The payment system an order was priced and paid through (its payment_systems entry). */
typealias PricingSource = app.directory.PaymentSystem
