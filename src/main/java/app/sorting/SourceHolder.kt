/*
 * Holds a TicketRepository and exposes it as a public property.
 */
package app.sorting

import app.mapping.TicketRepository

class SourceHolder(
    val repository: TicketRepository
)
