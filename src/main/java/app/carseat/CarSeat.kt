/*
 * Holds one seat's numbers and state flags; both seat checks test the literal number for letters,
 * and Ц passes both.
 */
package app.carseat

data class CarSeat(var seatnumberNumeric: String, var seatNumberLiteral: String, var isSelected: Boolean,
                   var isInSpan: Boolean, var isAvailable: Boolean) {
    fun isFemaleSeat() = seatNumberLiteral.contains("Ж") || seatNumberLiteral.contains("Ц")
    fun isMaleSeat() = seatNumberLiteral.contains("М") || seatNumberLiteral.contains("Ц")
}
