package app.passengers.ui

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditModeTypes

/**
 * The add/edit passenger screen's MODE extra as a number: the mode's position plus one (NEW 1, EDIT
 * 2, NEW_GLOBAL_PRICE 3, EDIT_GLOBAL_PRICE 4); 0 for a name that is no mode.
 */
fun startModeFromString(mode: String): Int =
    AddEditModeTypes.values().firstOrNull { it.name == mode }?.let { it.ordinal + 1 } ?: 0
