/*
 * Sets up a station timetable screen with one pager page per direction, a tab strip, a filter
 * button and a toolbar. All wiring happens in onViewCreated, inside a callback that receives the
 * host activity and the fragment arguments. The filtration view model is scoped to the activity
 * and the container view model to this fragment. The direction action, the filter listener and the
 * page listener all receive both view models. The page listener is built in onViewCreated but is
 * attached only between onStart and onStop.
 */
package by.syvetia.railwayclient.presentation.pelnetro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.basket.ObserverDispatcher
import by.syvetia.railwayclient.domain.model.entities.Station
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carselection.ClickDispatcher
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.FragmentContainerStationTimetableBinding
import filter.FilterClickListener
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.listeners.ViewPagerPageListener
import app.localization.stationNameOrDefault
import app.pelnetro.DirectionIndexSelectedAction
import pelnetro.PelneTroContainerViewModel
import app.pelnetro.PelneTroPagerAdapter
import app.pelnetro.PelneTroViewModelFactory

class PelneTroContainerFragment : Fragment(R.layout.fragment_container_station_timetable) {

    /**
     * Stays null until onViewCreated runs. Since onViewCreated precedes onStart, the listener
     * exists when onStart attaches it.
     */
    private var pageChangeListener: ViewPagerPageListener? = null
    private val binding by viewBinding(FragmentContainerStationTimetableBinding::bind)

    override fun onStart() {
        super.onStart()
        pageChangeListener?.let {
            binding.pelneTroPager.addOnPageChangeListener(it)
        }
    }

    override fun onStop() {
        super.onStop()
        pageChangeListener?.let {
            binding.pelneTroPager.removeOnPageChangeListener(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.withActivityAndArguments(this) { activity: FragmentActivity, args: Bundle ->
            val station: Station? = args.getParcelable("STATION")
            // Scoped to the activity, so every fragment of the same activity that asks for
            // FiltrationViewModel gets this instance.
            val filtrationViewModel = ViewModelProvider(activity, FiltrationViewModelFactory())
                    .get(FiltrationViewModel::class.java)
            val viewModel = ViewModelProvider(
                    this,
                    PelneTroViewModelFactory(
                            filtrationViewModel,
                            station!!
                    )
            ).get(PelneTroContainerViewModel::class.java)
            val directions = viewModel.directions
            val adapter: PelneTroPagerAdapter = PelneTroPagerAdapter(
                    childFragmentManager,
                    activity,
                    station,
                    directions
            )
            // Keeps every direction page alive, so three directions give an off-screen limit of 3.
            binding.pelneTroPager.offscreenPageLimit = directions.size

            binding.pelneTroPager.adapter = adapter

            val directionIndexSelectedAction =
                    DirectionIndexSelectedAction(viewModel, filtrationViewModel)

            // Only created here; it starts receiving page changes when onStart adds it to the
            // pager.
            pageChangeListener = ViewPagerPageListener(directionIndexSelectedAction)

            // Tabs are built from the pager's adapter, so the adapter must be set before this
            // call.
            binding.tlPelneTro.setupWithViewPager(binding.pelneTroPager)
            // Restores the stored direction, and the filtration model's pending direction is then
            // made to match it; selectedDirectionIndex must be a valid index into directions.
            binding.pelneTroPager.setCurrentItem(viewModel.selectedDirectionIndex)
            filtrationViewModel.pendingDirection = directions[viewModel.selectedDirectionIndex]

            // The dispatcher is notified on each hasActiveFilters change while the view lifecycle
            // is active.
            filtrationViewModel.hasActiveFilters.observe(viewLifecycleOwner, ObserverDispatcher(this, 11))
            binding.fabPelneTroFiltration.setOnClickListener(
                    FilterClickListener(
                            this,
                            viewModel,
                            filtrationViewModel,
                            4
                    )
            )

            // The header shows the station name, or a default value from stationNameOrDefault.
            binding.tvTimetableStation.text = stationNameOrDefault(station)
            binding.toolbarPelneTroFragment.setNavigationOnClickListener(ClickDispatcher(this, viewModel, 8))
        }
    }

    companion object
}
