package app.pelnetro

import app.railway.model.PelneTroItem
import by.syvetia.railwayclient.presentation.pelnetro.Directions

/**
 * Pairs the loaded timetable rows with the directions they can be filtered by.
 */
data class PelneTro(
    val timetableItems: List<PelneTroItem>,
    val directions: Directions,
    /** The page's trains at the station before the filter and the direction thin them out; they decide the direction choice. */
    val pageItems: List<PelneTroItem> = timetableItems
)
