/*
 * Shows the trip activation screen: a list driven by ActivationAdapter for the activation days,
 * date and timetable, plus an activate button. Once the view model is ready, the fragment sets the
 * adapter's day count and then subscribes to two view models. The activity-scoped
 * TripParametersViewModel supplies the chosen train and route, and the fragment's own view model
 * supplies date, timetable, button state, results, errors and loading. Taps on views and adapter
 * callbacks go back into the view model. The adapter lives as long as the fragment, so it is
 * detached when the view is destroyed, and its trains observer is registered in onStart and
 * removed in onStop.
 */
package by.syvetia.railwayclient.presentation.trips.activation

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.rw.client.databinding.FragmentTripActivationBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import parameters.TripParametersViewModel
import parameters.TripParametersViewModelFactory
import ui.setDebouncedClickListener
import activation.activate
import activation.chooseTrain
import activation.dialogLiveData
import activation.getTimetable
import activation.onSelectDateClick
import activation.onRouteSelected
import activation.onTrainSelected
import java.util.Calendar

class ActivationFragment : AbstractActivationFragment(R.layout.fragment_trip_activation), ActivationAdapter.ActivationListener {

    val binding: FragmentTripActivationBinding by viewBinding(FragmentTripActivationBinding::bind)
    private val adapter = ActivationAdapter(this)

    override fun onViewModelReady() {
        // The day count is set before any observer below is attached, so the first data delivered
        // to the adapter already uses it.
        adapter.numberOfActivationDays = getViewModel().type
        adapter.notifyDataSetChanged()
        bindViewModel()
        bindViews()
        setupRecyclerView()
    }

    private fun bindViewModel() {
        // Scoped to the activity, so a train or route picked on another screen of the same
        // activity arrives here through shared LiveData.
        val activityViewModel = ViewModelProvider(requireActivity(), TripParametersViewModelFactory())
            .get(TripParametersViewModel::class.java)
        activityViewModel.selectedTrain.observe(viewLifecycleOwner) { getViewModel().onTrainSelected(it) }
        activityViewModel.selectedRoute.observe(viewLifecycleOwner) { getViewModel().onRouteSelected(it) }
        observeSelectedOrder()
        getViewModel().dialogLiveData.observe(viewLifecycleOwner) { binding.textRouteName.text = it }
        getViewModel().selectedDate.observe(viewLifecycleOwner) { adapter.onDateSelected(it) }
        getViewModel().getTimetable().observe(viewLifecycleOwner) { adapter.registerDataSetObserver(it) }
        getViewModel().timetableItems.observe(viewLifecycleOwner) { adapter.onTimeSelected(it) }
        // Only the second element of the pair decides whether the button is enabled.
        getViewModel().buttonState.observe(viewLifecycleOwner) { binding.buttonActivate.isEnabled = it.second }
        getViewModel().resultEvent.observe(viewLifecycleOwner) {
            // The state layout is made visible before the result is handed to the consumer.
            binding.layoutActivationState.visibility = View.VISIBLE
            app.search.ActivationResultConsumer(getViewModel(), parentFragmentManager, 5).accept(it)
        }
        getViewModel().errorEvent.observe(viewLifecycleOwner) { binding.textActivationMessage.text = it }
        // Clickability rather than enabled state is toggled, so buttonState still controls the
        // button's look while loading blocks taps.
        getViewModel().isLoading.observe(viewLifecycleOwner) { binding.buttonActivate.isClickable = !it }
    }

    private fun bindViews() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.buttonActivate.setDebouncedClickListener { getViewModel().activate() }
    }

    private fun setupRecyclerView() {
        with(binding.layoutRecycler.recycler) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@ActivationFragment.adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            // The adapter is a fragment field that outlives the view, so detaching it here lets
            // the old RecyclerView be released.
            layoutRecycler.recycler.adapter = null
        }
    }
    override fun onSelectDateClick() {
        // Nothing happens if the fragment has no context, for example when it is already detached.
        context?.let { getViewModel().onSelectDateClick(it) }
    }

    override fun onDateSelected(calendar: Calendar) {
        getViewModel().run {
            // The date is stored first because updateButtonState and reloadTimetable read the
            // selected date afterwards.
            selectedDate.value = calendar
            updateButtonState()
            reloadTimetable()
        }
    }

    override fun onStart() {
        super.onStart()
        FragmentUtils.updateTabsVisibility(this, false)
        // Paired with unregisterTrainsAdapterDataObserver in onStop, so the adapter observes
        // trains only while the fragment is started.
        adapter.registerTrainsAdapterDataObserver()
    }

    override fun onStop() {
        super.onStop()
        FragmentUtils.updateTabsVisibility(this, true)
        adapter.unregisterTrainsAdapterDataObserver()
    }

    override fun onSelectTrainClick() {
        // chooseTrain is passed as a function reference, and FragmentUtils calls it with a
        // fragment manager.
        FragmentUtils.withFragmentManager(this, getViewModel()::chooseTrain)
    }

    companion object { const val TAG = "ActivationFragment" }
}
