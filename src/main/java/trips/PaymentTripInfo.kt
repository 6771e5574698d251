package trips

/**
 * A payment system's stored entry (payment_systems): the trip info that orders are shown with is
 * the entry of the system they were paid through.
 */
typealias PaymentTripInfo = app.directory.PaymentSystem
