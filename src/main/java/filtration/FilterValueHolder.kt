package filtration

/**
 * The archive filter's view model under the name the board dispatcher (DispatchingObserver kind 8)
 * uses: it holds the filter, its texts and the count of orders the filter finds ([app.ui.listeners.ArchiveViewModel.stations]).
 */
typealias FilterValueHolder = app.ui.listeners.ArchiveViewModel
