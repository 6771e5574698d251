package app.fare

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditModeTypes

/**
 * The passenger editor's mode for the navigator's request [mode]: 3 edits the row's passenger, any
 * other value (4) adds one; a passenger available for the global price opens the global price
 * variant.
 */
fun addEditModeOf(mode: Int, globalPrice: Boolean?): AddEditModeTypes = when {
    mode == 3 && globalPrice == true -> AddEditModeTypes.EDIT_GLOBAL_PRICE
    mode == 3 -> AddEditModeTypes.EDIT
    globalPrice == true -> AddEditModeTypes.NEW_GLOBAL_PRICE
    else -> AddEditModeTypes.NEW
}
