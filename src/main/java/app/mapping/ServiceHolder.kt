package app.mapping

import app.api.PassengersApi

/**
 * Only wraps the service API and has no database access.
 */
internal class ServiceHolder(val apiClient: PassengersApi)
