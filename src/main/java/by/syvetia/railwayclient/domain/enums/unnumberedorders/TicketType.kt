/*
 * Enumerates the four ticket types as plain constants without attached data.
 */
package by.syvetia.railwayclient.domain.enums.unnumberedorders

enum class TicketType {
    FULL,
    FREE,
    PRIVILEGE,
    BAGGAGE
    ;
}
