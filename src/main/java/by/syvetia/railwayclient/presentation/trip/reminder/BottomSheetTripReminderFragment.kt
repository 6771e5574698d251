/*
 * Bottom sheet for setting a trip reminder with hour and minute pickers. Both view models come
 * from the activity's ViewModelProvider, so this sheet shares ReminderViewModel and
 * OrdersViewModel with its host activity. The selected order feeds the pickers and
 * confirmTripReminder. Pressing set passes the picker values to setReminder, and whenever the
 * sheet stops, the current values are written to preferences.
 */
package by.syvetia.railwayclient.presentation.trip.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import by.rw.client.databinding.BottomSheetTripReminderFragmentBinding
import events.subscribe
import factories.ReminderViewModelFactory
import app.observers.OrdersViewModel
import app.observers.OrdersViewModelFactory
import app.reminder.ReminderViewModel
import app.reminder.confirmTripReminder
import app.reminder.setReminder
import app.board.DispatchingObserver
import preferences.preferences

class BottomSheetTripReminderFragment : BottomSheetDialogFragment() {

    val binding: BottomSheetTripReminderFragmentBinding by viewBinding(BottomSheetTripReminderFragmentBinding::bind)
    /**
     * Assigned in onViewCreated; onStop reads it, so it depends on the view having been created
     * first.
     */
    lateinit var viewModel: ReminderViewModel

    /**
     * The viewBinding delegate binds to the view inflated here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_trip_reminder_fragment, container, false)

    override fun onStop() {
        // the dialog itself is hidden by DialogFragment.onStop
        super.onStop()

        // The values are read on every stop, so the last chosen time is saved even when the sheet
        // closes without setting a reminder.
        val hours = binding.numberPickerHours.value
        val minutes = binding.numberPickerMinutes.value
        viewModel.prefManager.preferences.putInt(LAST_SELECTED_REMINDER_HOURS, hours)
        viewModel.prefManager.preferences.putInt(LAST_SELECTED_REMINDER_MINUTES, minutes)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val activity = requireActivity()
        // Activity scope means this is the same instance the activity and its other fragments get,
        // so its state outlives this sheet.
        viewModel = ViewModelProvider(activity, ReminderViewModelFactory()).get(ReminderViewModel::class.java)

        val ordersViewModel = ViewModelProvider(activity, OrdersViewModelFactory()).get(OrdersViewModel::class.java)
        // The order's departure gives the pickers their ranges.
        ordersViewModel.selectedOrder.observe(viewLifecycleOwner, DispatchingObserver(this, 27))

        // Besides the close button, the sheet closes when confirmTripReminder invokes the callback
        // it is given, and once a reminder is set.
        subscribe(ordersViewModel.selectedOrder) { order ->
            viewModel.confirmTripReminder(order) { dismiss() }
        }
        subscribe(viewModel.hoursTrigger) { dismiss() }

        binding.buttonCloseTripReminder.setOnClickListener { dismiss() }
        binding.buttonSetReminder.setOnClickListener {
            viewModel.setReminder(binding.numberPickerHours.value, binding.numberPickerMinutes.value)
        }
    }

    companion object {

        /**
         * These are the preference keys for the picker values saved in onStop.
         */
        private const val LAST_SELECTED_REMINDER_HOURS = "LAST_SELECTED_REMINDER_HOURS"
        private const val LAST_SELECTED_REMINDER_MINUTES = "LAST_SELECTED_REMINDER_MINUTES"
    }
}
