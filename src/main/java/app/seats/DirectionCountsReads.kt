package app.seats

import carselection.Direction
import directions.DirectionCounts

/** Whether the option (e.g. bedding) is wanted for [direction]. */
fun DirectionCounts.isNeeded(direction: Direction): Boolean = forDirection(direction)
