/*
 * Runs one of six unrelated screen reactions from a single Observer, chosen by the integer kind
 * given at construction. Each branch casts owner, extra and the emitted value to the types it
 * expects, so a mismatched kind and argument pairing throws ClassCastException when the first
 * value arrives. Branches update a found-count title, open order creation, filter seats by gender,
 * show or hide a loading dialog, move a timetable pager to a direction, or rebuild a minute
 * picker. Any kind other than 0 to 4 falls into the reminder-picker branch.
 */
package app.filtration

import android.content.Intent
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import by.rw.client.databinding.FragmentFiltrationBinding as FiltrationBinding
import by.rw.client.databinding.FragmentContainerTimetableBinding as TimetableBinding
import carselection.Direction
import app.carseat.CarSeat
import app.codes.Gender
import app.events.config.ResourceUtils
import app.logging.Logger
import app.railway.model.LoadState
import seatselection.SeatsSelectionViewModel
import app.selvodor.BundleSource
import app.timetable3.TimetablePagerAdapter
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.trip.reminder.BottomSheetTripReminderFragment
import by.syvetia.railwayclient.utils.ProgressDialog
import by.rw.client.R

/** Observer shared by several screens; [kind] selects which reaction runs. */
class SwitchObserver(private val owner: Any, private val extra: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val binding = owner as FiltrationBinding
                val fragment = extra as FiltrationFragment
                // The pair's two parts fill the title_found format arguments in order.
                val found = value as Pair<*, *>
                binding.titleFound.text = fragment.getString(R.string.title_found, found.first, found.second)
            }
            1 -> {
                val fragment = owner as OrderDetailsFragment
                val source = value as BundleSource
                val activity = fragment.activity
                // Without an attached activity no intent can be built, so the error is logged and
                // nothing opens.
                if (activity != null) {
                    val bundle = source.toBundle()
                    // The bundle travels under the TIMETABLE_DATA extra key.
                    activity.startActivity(
                        Intent(activity, CreateOrderActivity::class.java)
                            .putExtra("TIMETABLE_DATA", bundle))
                } else {
                    Logger.logError(fragment, "No activity created for this Fragment")
                }
            }
            2 -> {
                val seatsSelectionViewModel = owner as SeatsSelectionViewModel
                val adapter = extra as ListSeatsSelectionFragment.SeatAdapter
                val gender = value as Gender?
                if (gender != null) {
                    val seats = seatsSelectionViewModel.allSeats.value
                    if (seats != null) {
                        for (seat in seats) {
                            // Ordinal 0 keeps seats that fitsMale, 1 keeps seats that fitsFemale,
                            // and 2 makes every seat available; any further ordinal throws.
                            seat.isAvailable = when (gender.ordinal) {
                                0 -> seat.fitsMale()
                                1 -> seat.fitsFemale()
                                2 -> true
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // A gender change clears each seat's selection and highlight, so no
                            // earlier pick survives.
                            seat.isSelected = false
                            seat.isHighlighted = false
                            // The cast succeeds only if displayedSeats is a MutableLiveData at
                            // runtime.
                            @Suppress("UNCHECKED_CAST")
                            (seatsSelectionViewModel.displayedSeats as MutableLiveData<List<CarSeat>>).value = seats
                        }
                        // Runs once after all seats are updated.
                        seatsSelectionViewModel.updateSelectionState()
                    }
                }
                // This also runs when gender is null, so the adapter is refreshed with whatever
                // list is currently displayed.
                val list = seatsSelectionViewModel.displayedSeats.value
                if (list != null) {
                    adapter.setItems(list)
                }
            }
            3 -> {
                val activity = extra as TabsActivity
                val status = value as LoadState.Status?
                if (status == LoadState.Status.LOADING) {
                    val manager = activity.supportFragmentManager
                    // Pending transactions are run first so the tag lookup sees a dialog whose
                    // show was just committed, which stops a second LOADING from adding a
                    // duplicate.
                    manager.executePendingTransactions()
                    if (manager.findFragmentByTag("ProgressDialog") == null) {
                        val dialog = ProgressDialog()
                        // Not cancelable, so the user cannot dismiss it while loading.
                        dialog.isCancelable = false
                        dialog.message = ResourceUtils.getString(R.string.stations_list_loading)
                        dialog.show(manager, "ProgressDialog")
                    }
                } else {
                    // Any status other than LOADING, null included, dismisses the dialog if
                    // present.
                    val manager = activity.supportFragmentManager
                    manager.executePendingTransactions()
                    val fragment = manager.findFragmentByTag("ProgressDialog")
                    if (fragment != null) {
                        (fragment as DialogFragment).dismiss()
                    }
                }
            }
            4 -> {
                val binding = owner as TimetableBinding
                val pageAdapter = extra as TimetablePagerAdapter
                val newDirection = value as Direction
                // indexOfFirst yields -1 when no page has the emitted direction.
                binding.viewPager.currentItem =
                    pageAdapter.pages.indexOfFirst { it.params.direction == newDirection }
            }
            else -> {
                val fragment = owner as BottomSheetTripReminderFragment
                val picker = extra as NumberPicker
                val range = value as IntRange
                // Displayed values are cleared before min and max change because NumberPicker
                // rejects a range larger than the current label array.
                picker.displayedValues = null
                picker.minValue = range.first
                picker.maxValue = range.last
                // Builds one label per value, so the range 5..15 gives 11 labels.
                picker.displayedValues = range
                    .map { position -> fragment.getString(R.string.displayed_minute, position) }
                    .toTypedArray()
            }
        }
    }
}
