package app.booking

/** The pre-order notices of a car selection are read by [PreOrderOptionsProvider]. */
typealias GetPreOrderInfoUseCase = PreOrderOptionsProvider
