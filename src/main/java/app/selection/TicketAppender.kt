package app.selection

/** The passenger-count limits use case, under the passenger view model's name. */
typealias TicketAppender = app.pricing.TicketFilter
