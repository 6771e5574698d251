package app.mapping2

/** Whether the passenger rows of an order can be sent. */
enum class PassengersCheck {
    /** Every row has its passenger. */
    Ready,
    /** A row still lacks its passenger. */
    NotReady
}
