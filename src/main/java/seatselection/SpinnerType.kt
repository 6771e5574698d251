package seatselection

/** What the seat parameters' bottom spinner offers: the placement variants, or bottom/top seats. */
enum class SpinnerType {
    PLACEMENT,
    BOTTOM_TOP
}
