package providers

/** The provider that builds one of several objects by kind; the same class as [analytics.events.DelegatingFactory]. */
typealias SwitchingProvider = analytics.events.DelegatingFactory
