/*
 * Unnumbered-ticket info dialog for the buy-ticket flow, typed on DirectionBackedDate and wired to
 * the activity-scoped FiltrationViewModel.
 */
package by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.timetable.unnumbered.UnnumberedDialogListener
import app.uorder.UOrderArguments
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.dialogs.BaseUnnumberedInfoDialog

/**
 * Displays an info dialog for unnumbered tickets for a direction date.
 */
class UnnumberedInfoDialog : BaseUnnumberedInfoDialog<DirectionBackedDate>() {

    /**
     * The listener is the shared view model's unnumberedDateCallback, not a per-dialog object.
     */
    override fun getViewModelSource(activity: FragmentActivity): UnnumberedDialogListener<DirectionBackedDate> =
        ViewModelProvider(
            activity,
            FiltrationViewModelFactory()
        ).get(FiltrationViewModel::class.java).unnumberedDateCallback

    /**
     * Reads the date under "DIRECTION_BACKED_DATE", the key UnavailableTrainDialog.newInstance
     * also writes; only a null result goes to missingArgument.
     */
    override fun getArgument(args: UOrderArguments): DirectionBackedDate =
        args.bundle.getParcelable<DirectionBackedDate>("DIRECTION_BACKED_DATE")
            ?: args.missingArgument("DirectionBackedDate")
}
