package app.tickets

/** The passenger-count limits use case (UsersBasketProvider kind 1), under the factory's name. */
typealias ConfigHolderTicketFilter = app.pricing.TicketFilter
