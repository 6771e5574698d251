package app.price

/** A car's price as shown in its list row: the text, and whether it is a "from" (lowest) price. */
data class SeatPrice(val text: String, val isFrom: Boolean)
