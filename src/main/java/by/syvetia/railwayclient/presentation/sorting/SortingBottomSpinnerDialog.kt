/*
 * Shows a bottom sheet that lists every SortingPolicy value as a row, marks the policy currently
 * held by SortingViewModel, and writes the tapped policy back before closing. The view model is
 * taken from the activity's ViewModelProvider, so other screens of the same activity that get it
 * from there observe the change through sortingPolicyLiveData. The layout is inflated in
 * onCreateView and bound by the delegate in onViewCreated.
 */
package by.syvetia.railwayclient.presentation.sorting

import analytics.events.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BottomSheetSpinnerBinding
import by.syvetia.railwayclient.Application
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.timetable.sort.SortingAdapter
import app.timetable.sort.SortingParameters
import app.timetable.sort.SortingPolicy
import app.timetable.sort.SortingViewModel

class SortingBottomSpinnerDialog : BottomSheetDialogFragment() {

    /**
     * The delegate binds to the view returned by onCreateView, so it can only be read after that
     * view exists.
     */
    private val binding by viewBinding(BottomSheetSpinnerBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = BottomSheetSpinnerBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            val viewModel = ViewModelProvider(
                requireActivity(),
                Application.appComponent.viewModelFactoryComponent().viewModelFactory()
            ).get(SortingViewModel::class.java)
            title.setText(R.string.sort_by)
            // Closes the sheet without touching the selected policy.
            spinnerButton.setOnClickListener { dismiss() }
            with(recyclerView) {
                layoutManager = LinearLayoutManager(context)
                adapter = SortingAdapter(
                    SortingPolicy.values()
                        .map {
                            // The current policy is read once for each enum value, and
                            // checkNotNull throws IllegalStateException if none was set before the
                            // sheet opened; if the current policy is the second value, only the
                            // second entry gets true.
                            SortingParameters(
                                it,
                                it == checkNotNull(viewModel.sortingPolicyLiveData.value) {
                                    "Sorting policy should have been selected"
                                }
                            )
                        }
                ) { sortingPolicy: SortingPolicy ->
                    viewModel.analyticsManager.track(AnalyticsEvent.APPLIED_SORTING)
                    // The value is set directly, which LiveData allows only on the main thread,
                    // where this click callback runs.
                    viewModel.sortingPolicyLiveData.value = sortingPolicy
                    dismiss()
                }
            }
        }
    }

    companion object
}
