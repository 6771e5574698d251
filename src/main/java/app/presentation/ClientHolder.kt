/*
 * Holds one UserAttributesSerializer so it can be passed around as a single value.
 */
package app.presentation

import app.timetable.UserAttributesSerializer

class ClientHolder(val client: UserAttributesSerializer)
