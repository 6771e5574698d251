package app.timetable3

/**
 * The timetable list's footer: the "routes with transfers" entry, shown for one-way trips; a
 * click on the footer runs [onRouteWithTransfersClick].
 */
class PendingResultCompleteListener(
    val showRouteWithTransfers: Boolean,
    val onRouteWithTransfersClick: () -> Unit
)
