/*
 * Hosts the timetable screen for a route. It reads the stations and dates from its arguments,
 * builds a fragment-scoped TimetableViewModel plus several activity-scoped view models, and drives
 * a ViewPager of date pages with a tab strip. The timetable view model supplies the tabs, the
 * current tab and LiveData streams, and the fragment observes them to switch pages, refresh the
 * adapter, toggle the buy-ticket panel and show snackbars. Filtration and car-selection state are
 * shared across the activity, so changes made elsewhere can move the pager or mark the filter
 * button. onViewCreated reads back the argument keys that newInstance writes.
 */
package by.syvetia.railwayclient.presentation.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.Dates
import by.syvetia.railwayclient.domain.model.entities.Station

import by.kirich1409.viewbindingdelegate.viewBinding

import by.rw.client.R

import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import carselection.Direction

import by.rw.client.databinding.FragmentContainerTimetableBinding
import by.rw.client.databinding.TabDirectionBackedDateBinding

import extensions.getStationName

import app.promotions.AppViewModelFactory

import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory

import app.listeners.ViewPagerPageListener

import app.profile.ProfileViewModel

import app.timetable.sort.SortingViewModel

import app.timetable3.TabSelectedHandler
import app.timetable3.TimetablePagerAdapter
import app.timetable3.TimetableViewModel
import app.timetable3.TimetableViewModelFactory
import app.timetable3.TypedDate

import uiutils.showText
import uiutils.snackbar
import viewutils.showIf
import app.railway.model.LoadState

import app.timetable.unnumbered.UnnumberedInfoViewModel

import java.util.Locale

internal class TimetableContainerFragment : Fragment(R.layout.fragment_container_timetable) {

    val binding: FragmentContainerTimetableBinding by viewBinding(FragmentContainerTimetableBinding::bind)
    /**
     * Set in onViewCreated; onResume reads it and relies on onViewCreated having already run in
     * the lifecycle.
     */
    private lateinit var timetableContainerViewModel: TimetableViewModel

    /**
     * Created in onViewCreated and attached or detached in onStart and onStop, so page callbacks
     * run only while the fragment is started.
     */
    private var pageChangeListener: ViewPagerPageListener? = null

    fun showMessage(@StringRes messageId: Int) {
        // Resolves the resource and shows it in a snackbar on the screen's coordinator layout.
        binding.coordinatorTimetable.snackbar().showText(resources.getString(messageId))
    }

    /** The favourite toggle's outcome: added, removed or failed. */
    private fun showMessage(result: LoadState<Boolean>) {
        showMessage(
            when {
                // ERROR is checked first, so a failed toggle reports an error even if data is set;
                // otherwise true means added, and false or null means removed.
                result.state == LoadState.Status.ERROR -> R.string.something_went_wrong
                result.data == true -> R.string.route_added_to_favorites
                else -> R.string.route_removed_from_favorites
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // One-shot flag in preferences: it is cleared before popping, so the next resume does not
        // pop again.
        if (timetableContainerViewModel.preferencesStorage.getBoolean(BACK_PRESSURE_KEY, false)) {
            timetableContainerViewModel.preferencesStorage.putBoolean(BACK_PRESSURE_KEY, false)
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun onStart() {
        super.onStart()
        pageChangeListener?.let { binding.timetablePager.addOnPageChangeListener(it) }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so the listener is not added twice across stop and start cycles.
        pageChangeListener?.let { binding.timetablePager.removeOnPageChangeListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity ?: return

        arguments?.apply {
            val departureStation = getParcelable<Station>(DEPARTURE_STATION)
            val destinationStation = getParcelable<Station>(DESTINATION_STATION)
            // Date and Dates are required and newInstance always stores them; the return date may
            // be absent.
            val date = getParcelable<Date>(DATE)!!
            val backDate = getParcelable<Date>(BACK_DATE)
            val dates = getParcelable<Dates>(DATES)!!

            val factory = Application.appComponent.viewModelComponent().viewModelFactory()

            // Sorting, filtration, unnumbered-info, car-selection and profile view models are
            // scoped to the activity and shared with other screens, while the timetable view model
            // below is scoped to this fragment.
            val sortingViewModel = ViewModelProvider(activity, factory)[SortingViewModel::class.java]
            val filtrationViewModel = ViewModelProvider(activity, FiltrationViewModelFactory())[FiltrationViewModel::class.java]

            val viewModelFactory = TimetableViewModelFactory(
                departureStation = departureStation!!,
                arrivalStation = destinationStation!!,
                date = date,
                returnDate = backDate,
                dates = dates,
                sortingViewModel = sortingViewModel,
                filtrationViewModel = filtrationViewModel,
            )

            timetableContainerViewModel = ViewModelProvider(this@TimetableContainerFragment, viewModelFactory)[TimetableViewModel::class.java]

            // The factory and its orderTypesDates take effect only when no UnnumberedInfoViewModel
            // exists yet for the activity; an existing instance is returned as is.
            val unnumberedInfoViewModel = ViewModelProvider(activity, AppViewModelFactory(timetableContainerViewModel.orderTypesDates))[UnnumberedInfoViewModel::class.java]
            val carSelectionViewModel = ViewModelProvider(activity, CarSelectionViewModelFactory())[CarSelectionViewModel::class.java]
            val profileViewModel = ViewModelProvider(activity)[ProfileViewModel::class.java]

            // The view model emits actions as functions of a fragment, and each one runs here
            // against the current instance.
            timetableContainerViewModel.screenActions.observe(viewLifecycleOwner) { action -> action(this@TimetableContainerFragment) }
            with(timetableContainerViewModel) {
                val uTypifyDatesUseCase = uTypifyDatesUseCase
                // Each tab is tagged with the type the typifier computes for its date against
                // orderTypesDates, and the typed list feeds the pager adapter.
                val typedTabs = tabs.map { TypedDate(it, uTypifyDatesUseCase.dateTypifier.typify(it.date, orderTypesDates)) }
                val pagerAdapter = TimetablePagerAdapter(childFragmentManager, departureStation, destinationStation, typedTabs, orderTypesDates)

                with(binding) {
                    // Keeps every page alive off screen so switching tabs does not rebuild them;
                    // for example, 4 tabs give a limit of 4.
                    timetablePager.offscreenPageLimit = typedTabs.size
                    timetablePager.adapter = pagerAdapter
                    // Only created here; onStart, which runs after onViewCreated, attaches it.
                    pageChangeListener = ViewPagerPageListener(TabSelectedHandler(timetableContainerViewModel, filtrationViewModel))
                    tabLayout.setupWithViewPager(timetablePager)
                    // Tabs get a custom date/direction view only for round trips
                    if (pagerAdapter.pages.none { it.directionBackedDate.direction == Direction.ONE_WAY }) {
                        tabLayout.apply {
                            (0..tabCount).forEach { position ->
                                getTabAt(position)?.let {
                                    // Takes the first component of the page, its
                                    // DirectionBackedDate; positions with no tab are skipped by
                                    // the null check.
                                    val (directionBackedDate) = pagerAdapter.pages[position]
                                    val tabView = TabDirectionBackedDateBinding.inflate(LayoutInflater.from(context))
                                    // The direction title is upper-cased with the device locale,
                                    // and the date is shown with its weekday.
                                    tabView.tvTabDirection.text = context.getString(directionBackedDate.direction.titleRes).uppercase(Locale.getDefault())
                                    tabView.tvTabDate.text = directionBackedDate.date.getDateWithWeekday()
                                    it.customView = tabView.root
                                }
                            }
                        }
                    }
                }

                // Restores the selected page from the view model, which outlives configuration
                // changes because it is scoped to this fragment.
                binding.timetablePager.currentItem = currentTab

                with(filtrationViewModel) {
                    // Seeds the shared selectedDate from getCurrentDate before any filter screen
                    // is opened.
                    selectedDate = getCurrentDate()
                    carSelectionViewModel.directionState.observe(viewLifecycleOwner) { direction ->
                        val position = pagerAdapter.pages.indexOfFirst { it.directionBackedDate.direction == direction }
                        if (position >= 0) {
                            binding.timetablePager.currentItem = position
                        }
                    }
                }

                resultEvents.observe(viewLifecycleOwner) {
                    // Forces the pager adapter to rebind its pages when new results arrive.
                    binding.timetablePager.adapter?.notifyDataSetChanged()
                }

                with(binding) {
                    toolbarTimetableFragment.setNavigationOnClickListener {
                        requireActivity().supportFragmentManager.popBackStack()
                    }
                    // The title is the two station names put into the divided_with_dash format
                    // string.
                    textTimetableRouteTitle.text = getString(
                        R.string.divided_with_dash,
                        departureStation.getStationName(),
                        destinationStation.getStationName(),
                    )
                }
                // The filter button shows a selected state while any filter is active.
                filtrationViewModel.hasActiveFilters.observe(viewLifecycleOwner) { hasActiveFilters ->
                    binding.fabFiltration.isSelected = hasActiveFilters
                }
                binding.fabFiltration.setOnClickListener {
                    // Refreshes selectedDate so the filter flow works on the date shown now, not
                    // on the one stored at view creation.
                    filtrationViewModel.selectedDate = getCurrentDate()
                    app.preorder.ActionClickListener(this@TimetableContainerFragment, timetableContainerViewModel, filtrationViewModel, 2).onClick(it)
                }
                // A null value counts as false, so the buy panel stays hidden until true arrives.
                resultLiveData.observe(viewLifecycleOwner) { show -> binding.layoutBuyTicket.root.showIf(show == true) }
                binding.layoutBuyTicket.btnBuyTicket.setOnClickListener {
                    // Uses the date last stored in selectedDate, which is set at view creation and
                    // on each filter tap.
                    buyTicket(filtrationViewModel.selectedDate)
                }
                // The login dialog's Continue opens the login screen, which closes once signed in.
                filtrationViewModel.resetFilterEvents.observe(viewLifecycleOwner, app.observers.DispatchObserver(this@TimetableContainerFragment, filtrationViewModel, 4))
                unnumberedInfoViewModel.itemEvents.observe(viewLifecycleOwner) { item ->
                    onUnnumberedItem(item)
                }

                // Favourites are wired only if the user is logged in when the view is created;
                // otherwise the button gets no listener and no state.
                if (profileViewModel.isLoggedIn) {
                    favoriteStatus.observe(viewLifecycleOwner) { isFavorite ->
                        binding.buttonFavorites.isSelected = isFavorite
                    }
                    with(binding) {
                        buttonFavorites.setOnClickListener {
                            toggleFavorite()
                        }
                        // Each toggle result goes to the LoadState overload of showMessage.
                        resultSubject.observe(viewLifecycleOwner) { message -> showMessage(message) }
                    }
                }
            }
        }
    }

    companion object {
        private const val DEPARTURE_STATION = "DEPARTURE_STATION"
        private const val DESTINATION_STATION = "DESTINATION_STATION"
        private const val DATE = "DATE"
        private const val BACK_DATE = "BACK_DATE"
        private const val DATES = "DATES"
        private const val BACK_PRESSURE_KEY = "BACK_PRESSURE_KEY"

        /**
         * Builds the argument bundle that onViewCreated reads back under the same keys; backDate
         * is stored even when it is null.
         */
        fun newInstance(
            departureStation: Station,
            destinationStation: Station,
            date: Date,
            backDate: Date?,
            dates: Dates,
        ) = TimetableContainerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(DEPARTURE_STATION, departureStation)
                putParcelable(DESTINATION_STATION, destinationStation)
                putParcelable(DATE, date)
                putParcelable(BACK_DATE, backDate)
                putParcelable(DATES, dates)
            }
        }
    }
}
