package app.common

/** An entry of a list that [app.passengers.ui.CommonUtilsKt.concat] appends to a name by its text. */
interface Item
