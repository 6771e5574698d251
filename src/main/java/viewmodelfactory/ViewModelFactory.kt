package viewmodelfactory

/** The map-of-providers view model factory. */
typealias ViewModelFactory = app.factory.ViewModelFactory
