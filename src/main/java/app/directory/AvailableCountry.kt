/*
 * Immutable country directory record carrying ticket sales, pricing flags and age thresholds.
 */
package app.directory

data class AvailableCountry(
    val id: Int,
    val updatedOn: Long,
    val code: String,
    val name: String,
    val ticketSellingAllowed: Boolean,
    val globalPrice: Boolean,
    val freeTicketAge: Int,
    val childrenTicketAge: Int,
)
