package payment

/** The basket list's header row, as the basket adapter names it. */
typealias HeaderItem = Header
