/*
 * Builds the route search form: departure and destination station fields, an outbound date with
 * today, tomorrow and all-days shortcuts, an optional return date, and a list of favorite routes.
 * Each tap is passed to an activity-scoped SearchViewModel, and each shown value is redrawn from
 * that view model's LiveData, so the form mirrors view model state instead of keeping its own. The
 * view model can also push screenActions, which are lambdas run against this fragment. The
 * lateinit view models are assigned in onViewCreated, which runs before onStart and onResume read
 * them.
 */
package by.syvetia.railwayclient.presentation.search.routeselection

import analytics.events.AnalyticsEvent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.syvetia.railwayclient.domain.model.Date
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.FragmentRouteSelectionBinding
import app.datesearch.SearchViewModel
import app.datesearch.SearchViewModelFactory
import app.favorites.FavoriteRoutesAdapter
import app.favorites.FavoriteRoutesListener
import app.favorites3.FavoritesViewModel
import app.favorites3.FavoritesViewModelFactory
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.profile.ProfileViewModel
import app.route.ListItem
import app.route.RouteQuery
import app.localization.stationNameOrDefault
import viewutils.showIf

/**
 * Serves as its own FavoriteRoutesListener, so taps in the favorites list come back to
 * onItemClicked below.
 */
class RouteSelectionFragment : Fragment(R.layout.fragment_route_selection), FavoriteRoutesListener {

    val binding: FragmentRouteSelectionBinding by viewBinding(FragmentRouteSelectionBinding::bind)
    /**
     * Built with this fragment as its listener; it is attached to the recycler in onStart, not
     * when the view is created.
     */
    @JvmField
    val adapter = FavoriteRoutesAdapter(this, false)

    /**
     * Assigned in onViewCreated; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var searchViewModel: SearchViewModel
    lateinit var profileViewModel: ProfileViewModel
    lateinit var favoritesViewModel: FavoritesViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All view models are scoped to the activity, so other fragments of the same activity get
        // these same instances.
        val carSelectionViewModel =
            ViewModelProvider(requireActivity(), CarSelectionViewModelFactory())
                .get(CarSelectionViewModel::class.java)
        val filtrationViewModel =
            ViewModelProvider(requireActivity(), FiltrationViewModelFactory())
                .get(FiltrationViewModel::class.java)
        // The factory is only used when the activity has no SearchViewModel yet; otherwise the
        // existing one is returned and the two view models passed here are ignored.
        searchViewModel =
            ViewModelProvider(
                requireActivity(),
                SearchViewModelFactory(carSelectionViewModel, filtrationViewModel)
            )
                .get(SearchViewModel::class.java)
        favoritesViewModel =
            ViewModelProvider(requireActivity(), FavoritesViewModelFactory())
                .get(FavoritesViewModel::class.java)
        profileViewModel = ViewModelProvider(requireActivity())[ProfileViewModel::class.java]

        // Each emitted action is a function that takes this fragment, letting the view model run
        // fragment-side work.
        searchViewModel.screenActions.observe(viewLifecycleOwner) { action -> action(this) }
        with(binding) {
            // Read once at view creation and not observed, so the favorites block keeps this
            // visibility until the view is rebuilt.
            val user = profileViewModel.isLoggedIn
            layoutHasFavorites.showIf(shouldShow = user)
            // Shared by both views of the departure date field
            val onThereDateClick = { searchViewModel.changeThereDate() }

            dateSelection.setOnClickListener { onThereDateClick() }
            llDateSelection.setOnClickListener { onThereDateClick() }
            searchViewModel.thereDate.observe(viewLifecycleOwner) { date ->
                setDate(binding.dateSelection, date)
            }

            val backDateClickListener = View.OnClickListener { searchViewModel.changeBackDate() }
            forEachBackDateView { widget -> widget.setOnClickListener(backDateClickListener) }
            // A null return date means a one-way search: the text is cleared and the arrow and
            // calendar icons are shown. A set date shows only the clear button.
            searchViewModel.backDate.observe(viewLifecycleOwner) { date ->
                if (date != null) {
                    setDate(binding.tvBackDateSelection, date)
                    setBackDateVisibility(false, false, true)
                } else {
                    binding.tvBackDateSelection.setText(null)
                    setBackDateVisibility(true, true, false)
                }
            }
            // Clearing the return date can change whether a search is allowed, so the enabled
            // state is recomputed right away.
            ivBackDateSelectionClear.setOnClickListener {
                searchViewModel.clearBackDate()
                searchViewModel.updateSearchEnabled()
            }

            val departureClickListener = View.OnClickListener { searchViewModel.selectDepartureStation() }
            departureStationSelection.setOnClickListener(departureClickListener)
            departureStationSelectionContainer.setOnClickListener(departureClickListener)
            // The current value is written before observing so the field already has text before
            // the first LiveData delivery.
            searchViewModel.departureStation.apply {
                departureStationSelection.setText(
                    value.stationNameOrDefault()
                )
                observe(viewLifecycleOwner)
                { station -> departureStationSelection.setText(station.stationNameOrDefault()) }
            }

            val destinationClickListener = View.OnClickListener { searchViewModel.selectDestinationStation() }
            destinationStationSelection.setOnClickListener(destinationClickListener)
            destinationStationSelectionContainer.setOnClickListener(destinationClickListener)
            searchViewModel.destinationStation.apply {
                destinationStationSelection.setText(
                    value.stationNameOrDefault()
                )
                observe(viewLifecycleOwner) { station ->
                    destinationStationSelection.setText(station.stationNameOrDefault())
                }
            }

            // The find button is visible only while searchEnabled is true.
            searchViewModel.searchEnabled.observe(viewLifecycleOwner) {
                btnFindTimetable.showIf(shouldShow = it)
            }
            favoritesViewModel.routesLiveData.observe(
                viewLifecycleOwner
            ) { routes ->
                adapter.submitList(routes)
            }
            btnFindTimetable.setOnClickListener { searchViewModel.findTimetable() }
            // Each shortcut passes the exact Date object held in dates, which is what lets setDate
            // match it and show a word label.
            dateToday.setOnClickListener {
                searchViewModel.selectThereDate(searchViewModel.dates.today)
            }
            dateTomorrow.setOnClickListener {
                searchViewModel.selectThereDate(searchViewModel.dates.tomorrow)
            }
            dateAll.setOnClickListener {
                searchViewModel.selectThereDate(searchViewModel.dates.allDays)
            }
            btnSwitchStations.setOnClickListener { searchViewModel.switchStations() }
        }
    }

    // Applies the action to every view that makes up the return date field
    fun forEachBackDateView(action: (View) -> Unit) {
        listOf<View>(
            binding.tvBackDateSelection,
            binding.ivBackDateSelection,
            binding.tilBackDateSelection,
            binding.llBackDateSelection,
            binding.ivBackDateSelectionCalendar
        ).forEach(action)
    }

    fun setBackDateVisibility(showArrow: Boolean, showCalendar: Boolean, showClear: Boolean) {
        with(binding) {
            ivBackDateSelection.showIf(shouldShow = showArrow)
            ivBackDateSelectionCalendar.showIf(shouldShow = showCalendar)
            ivBackDateSelectionClear.showIf(shouldShow = showClear)
        }
    }

    /**
     * Matches the date against the current shortcut dates by equality. For example, a date equal
     * to dates.tomorrow shows the title_tomorrow string, while any date that matches none of the
     * three is shown with its weekday.
     */
    fun setDate(view: TextView, date: Date) {
        view.setText(
            with(searchViewModel) {
                when (date) {
                    dates.today -> getString(R.string.title_today)
                    dates.tomorrow -> getString(R.string.title_tomorrow)
                    dates.allDays -> getString(R.string.title_all_days)
                    else -> date.getDateWithWeekday()
                }
            }
        )
    }

    /**
     * Runs on every start, so the recycler gets a new LinearLayoutManager and the adapter is set
     * again each time.
     */
    override fun onStart() {
        super.onStart()
        FragmentUtils.updateTabsVisibility(this, true)
        binding.justRecycler.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RouteSelectionFragment.adapter
        }
    }

    /**
     * Recomputes the date set and, only when it differs from the stored one, stores it and resets
     * the outbound date to the new today. For example, if the stored today no longer matches
     * currentDates().today, the outbound date moves to the new today. Equal sets leave the user's
     * chosen date untouched.
     */
    override fun onResume() {
        super.onResume()
        val dates = searchViewModel.dateAndTimeManager.currentDates()
        if (searchViewModel.dates != dates) {
            searchViewModel.dates = dates
            searchViewModel.selectThereDate(dates.today)
        }
    }

    /**
     * The cast throws ClassCastException for any ListItem that is not a RouteQuery. Setting both
     * station values fires the station observers in onViewCreated, which redraw the fields. The
     * dates are left as they are, and then the search button state is recomputed.
     */
    override fun onItemClicked(favorite: ListItem) {
        val route = favorite as RouteQuery
        val departure = route.departureStation
        val destination = route.destinationStation
        searchViewModel.analyticsManager.logEvent(AnalyticsEvent.SELECTED_FAVORITE_ROUTE)
        searchViewModel.departureStation.value = departure
        searchViewModel.destinationStation.value = destination
        searchViewModel.updateSearchEnabled()
    }

    override fun onItemRemoved(i: Int) {}

    override fun onRouteAction(routeId: String) {}

    companion object
}
