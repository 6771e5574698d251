/*
 * Pairs a Direction with whether its row is shown checked in the list.
 */
package direction

data class DirectionParameter(val direction: Direction, val isChecked: Boolean)
