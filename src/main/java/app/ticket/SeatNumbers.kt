package app.ticket

import messages.SnackbarUtils

/**
 * The ticket's seats as the order screens show them: numbers without their leading zeros
 * ("005, 006" gives "5, 6"); parts that are not numbers stay as they are.
 */
fun SnackbarUtils.formatSeats(seats: String): String =
    seats.split(", ").joinToString(", ") { part ->
        val trimmed = part.trim()
        if (trimmed.isNotEmpty() && trimmed.all { it.isDigit() }) trimmed.trimStart('0').ifEmpty { "0" } else trimmed
    }
