/*
 * Shows a CurrencyDialog under a fixed tag when invoked as a no-argument function, using the
 * fragment manager of the activity that hosts the timetable fragment.
 */
package app.timetable3

import by.syvetia.railwayclient.presentation.currency.CurrencyDialog
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment

class CurrencyDialogLauncher (
    private val timetableFragment: TimetableFragment,
    private val timetableViewModel: TimetableViewModel2
) : () -> Unit {

    override fun invoke(){
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // may only run while the timetable fragment is attached.
        val fragmentManager = timetableFragment.requireActivity().supportFragmentManager
        CurrencyDialog().show(fragmentManager, "CURRENCY_DIALOG_TAG")
    }
}
