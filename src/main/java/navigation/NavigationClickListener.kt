package navigation

/** Toolbar navigation clicks go through the shared click dispatcher (action codes of its companion). */
typealias NavigationClickListener = app.filtration.ClickActionHandler
