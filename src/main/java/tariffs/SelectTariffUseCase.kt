package tariffs

/** Selects a tariff of an unnumbered order: the dispatcher that applies the tariff change. */
typealias SelectTariffUseCase = TariffDispatcher
