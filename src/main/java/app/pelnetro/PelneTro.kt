package app.pelnetro

import app.railway.model.PelneTroItem
import by.syvetia.railwayclient.presentation.pelnetro.Directions

/**
 * Pairs the loaded timetable rows with the directions they can be filtered by.
 */
data class PelneTro(
    val timetableItems: List<PelneTroItem>,
    val directions: Directions
)
