/*
 * Unnumbered-ticket info dialog for the timetable, typed on TimetableItem. It takes its listener
 * from an activity-scoped UnnumberedInfoViewModel built from the UOrderTypesDates that newInstance
 * puts in the arguments.
 */
package by.syvetia.railwayclient.presentation.timetable.dialogs.timetable

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.promotions.AppViewModelFactory
import app.timetable.unnumbered.UnnumberedDialogListener
import app.timetable.unnumbered.UnnumberedInfoViewModel
import app.uorder.UOrderArguments
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import by.syvetia.railwayclient.presentation.timetable.dialogs.BaseUnnumberedInfoDialog

/**
 * Displays an info dialog for unnumbered tickets.
 */
class UnnumberedInfoDialog : BaseUnnumberedInfoDialog<TimetableItem>() {

    override fun getViewModelSource(activity: FragmentActivity): UnnumberedDialogListener<TimetableItem> {
        // requireArguments throws if no arguments bundle is set, and the lazy-message lambda
        // itself throws IllegalStateException, so a missing key never reaches requireNotNull's
        // IllegalArgumentException.
        val source = requireNotNull(requireArguments().getParcelable<UOrderTypesDates>("ORDER_TYPE_DATES")) {
            throw IllegalStateException("No UOrderTypeDates in the bundle")
        }
        // The factory's source matters only when the activity has no UnnumberedInfoViewModel yet;
        // later calls return the existing one.
        return ViewModelProvider(activity, AppViewModelFactory(source))
            .get(UnnumberedInfoViewModel::class.java)
            .dialogListener
    }

    override fun getArgument(args: UOrderArguments): TimetableItem = args.getTimetableItem()

    companion object {
        // "ORDER_TYPE_DATES" is read by getViewModelSource, so it must be present before the
        // dialog is shown.
        fun newInstance(date: Date, dates: UOrderTypesDates, item: TimetableItem): UnnumberedInfoDialog =
            UnnumberedInfoDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("DATE", date)
                    putParcelable("ORDER_TYPE_DATES", dates)
                    putParcelable("TIMETABLE_ITEM", item)
                }
            }
    }
}
