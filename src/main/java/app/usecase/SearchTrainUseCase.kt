package app.usecase

/** The train search by number runs over the station repository and the trains converter. */
typealias SearchTrainUseCase = app.search2.SearchDependencies
