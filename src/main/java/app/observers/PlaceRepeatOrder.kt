package app.observers

/** The repeat-order view model under the name the date observer of the details knows it by. */
typealias PlaceRepeatOrder = RepeatOrderViewModel
