package directions

import carselection.Direction

/** A yes/no option per direction of a trip (e.g. bedding needed there and back). */
fun interface DirectionCounts {
    fun forDirection(direction: Direction): Boolean

    companion object {
        /** A fixed copy of [other]'s answers for every direction. */
        operator fun invoke(other: DirectionCounts): DirectionCounts {
            val values = Direction.values().associateWith { other.forDirection(it) }
            return DirectionCounts { direction -> values.getValue(direction) }
        }
    }
}
