/*
 * Shows the sorting bottom sheet under a fixed tag when invoked with no arguments, using the
 * fragment manager of the activity that hosts the timetable fragment.
 */
package app.timetable3

import by.syvetia.railwayclient.presentation.sorting.SortingBottomSpinnerDialog
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment

/**
 * Opens the sorting bottom sheet dialog.
 */
class SortingDialogLauncher (
    private val timetableViewModel: TimetableViewModel2,
    private val timetableFragment: TimetableFragment
): () -> Unit {


    override fun invoke() {
        // requireActivity throws IllegalStateException if the fragment is detached, so the
        // launcher must only be invoked while the fragment is attached.
        val fragmentManager = timetableFragment.requireActivity().supportFragmentManager
        SortingBottomSpinnerDialog().show(fragmentManager, "SORTING_BOTTOM_SHEET_DIALOG_TAG")
    }
}
