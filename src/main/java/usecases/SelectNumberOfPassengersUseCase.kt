package usecases

/** The passenger-count rules are applied by [app.pricing.PassengerCountAdjuster]. */
typealias SelectNumberOfPassengersUseCase = app.pricing.PassengerCountAdjuster
