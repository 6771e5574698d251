/*
 * Wraps one UserAttributesSerializer in an object so it can be passed around as a single value.
 */
package app.presentation

import app.timetable.UserAttributesSerializer

class ClientWrapper(val client: UserAttributesSerializer)
