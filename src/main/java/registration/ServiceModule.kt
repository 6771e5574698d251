package registration

/** The electronic-registration part of a ticket's binder: the same module as [services.ServiceModule]. */
typealias ServiceModule = services.ServiceModule
