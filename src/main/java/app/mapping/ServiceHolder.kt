/*
 * Holds a PassengersApi client as a read-only property and nothing else.
 */
package app.mapping

import app.api.PassengersApi

class ServiceHolder(val apiClient: PassengersApi)
