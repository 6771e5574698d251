package app.pelnetro

/**
 * One page (arrivals or departures, [type]) of the station timetable: the screen's view model and
 * its router, as the page's actions use them.
 */
class PelneTroTabViewModel(
    val containerViewModel: PelneTroViewModel,
    val type: PelneTroType
) {
    val router: PelneTroRouter get() = containerViewModel.pelneTroRouter
}
