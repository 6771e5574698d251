package order

interface HasNumber {
    /**
     * Nullable, so an implementer may have no number.
     */
    val number: Long?
}
