package by.syvetia.railwayclient.presentation.orderstab.archive.filtration

import app.ui.listeners.ArchiveRouter

/**
 * Leaving the archive filter after it is applied. The router holds only the date picker, no
 * fragment manager: the screen is closed by the activity's back press that follows this call.
 */
internal fun ArchiveRouter.popBackStack() = Unit
