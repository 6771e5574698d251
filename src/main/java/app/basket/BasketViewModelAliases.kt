package app.basket

/** The basket screen's view model, as the screen and its observers name it. */
typealias BasketViewModel = app.basket.viewmodel.BasketViewModel
