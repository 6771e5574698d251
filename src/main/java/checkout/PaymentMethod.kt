package checkout

/** A payment system from the directory, offered as a way to pay for the basket. */
typealias PaymentMethod = app.directory.PaymentSystem
