package injection

/** The provider of RoutesWithTransfersViewModel: DirectionProvider's kind 1 (four providers). */
typealias RoutesWithTransfersViewModelProvider = app.api2.DirectionProvider
