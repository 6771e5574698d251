package order

interface HasNumber {
    /**
     * Nullable, so an implementer may have no number.
     */
    val number: Long? get() = ticketId

    /** The ticket number of the order; [number] gives it. */
    val ticketId: Long?
}
