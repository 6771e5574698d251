package listeners

/** Dialog button clicks go through the shared click dispatcher, by action id. */
typealias DismissClickListener = app.basket.unnumbered.ClickHandler
