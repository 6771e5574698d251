package consumers

/** Screen-state consumers of the fragments go through the shared dispatcher, by kind. */
typealias FragmentEventConsumer = app.order.model.StateObserver
