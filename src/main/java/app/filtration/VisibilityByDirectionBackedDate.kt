/*
 * Pairs a DirectionBackedDate with a flag saying whether it is visible.
 */
package app.filtration

import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate

data class VisibilityByDirectionBackedDate(
    val directionBackedDate: DirectionBackedDate,
    val isVisible: Boolean
)
