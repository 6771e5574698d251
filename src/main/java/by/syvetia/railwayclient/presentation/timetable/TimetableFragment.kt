/*
 * Shows the timetable for one departure station, destination station and direction date taken from
 * the fragment arguments. It gets the filtration, car selection, sorting and currency view models
 * from the activity, so their state is shared with other screens of that activity, and builds a
 * fragment-scoped TimetableViewModel from them. The adapter's binders and the view's listeners
 * send user actions back to that view model. Observers on its UI state, the sorting policy and the
 * selected currency push updates into the adapter for as long as the view lives.
 */
package by.syvetia.railwayclient.presentation.timetable

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.syvetia.railwayclient.Application
import by.rw.client.databinding.FragmentTimetableBinding
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.views.ProgressFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarSelectionViewModel
import carselection.CarSelectionViewModelFactory
import app.selection2.CurrencyViewModel
import app.di2.ServiceProvider
import app.factory.ViewModelFactory
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.order.sort.OrderSortType
import app.timetable3.CurrencyDialogLauncher
import app.timetable3.ItemValidator
import app.timetable3.OnTransferClick
import app.timetable3.OpenCreateOrderAction
import app.timetable3.PendingResultCompleteListener
import app.timetable3.RoutesWithTransfersLauncher
import app.timetable3.SortingDialogLauncher
import app.timetable3.TimetableAdapter
import app.timetable3.TimetableHeaderBinder
import app.timetable3.TimetableItemBinder
import app.timetable3.TimetableItemClickHandler
import app.timetable3.TimetableItemPositionHandler
import schedule.TimetableItemTagClickHandler
import app.timetable3.TimetableResultObserver
import schedule.TimetableViewModel
import schedule.TimetableViewModelFactory
import app.timetable3.ToggleFiltersAction
import app.timetable.sort.SortingViewModel
import app.support.RouteWithTransfersBinder
import java.util.Collections

class TimetableFragment : ProgressFragment(R.layout.fragment_timetable) {

    private val binding by viewBinding(FragmentTimetableBinding::bind)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The activity is captured once and used as the ViewModelStoreOwner below, so the shared
        // view models outlive this fragment and are the same instances other fragments of the
        // activity receive.
        val activity = requireActivity()
        val arguments = requireArguments()

        val departureStation = arguments.getParcelable<Station>(KEY_DEPARTURE_STATION)
        val destinationStation = arguments.getParcelable<Station>(KEY_DESTINATION_STATION)
        val directionBackedDate = arguments.getParcelable<DirectionBackedDate>(KEY_DIRECTION_BACKED_DATE)
        // This argument is not covered by the null check below. A missing string fails at !!, and
        // a string that is not an OrderSortType constant name makes valueOf throw
        // IllegalArgumentException, both before that check runs.
        val unnumberedOrderType = OrderSortType.valueOf(arguments.getString(KEY_UNNUMBERED_ORDER_TYPE)!!)
        val unnumberedOrderTypesDates = arguments.getParcelable<UOrderTypesDates>(KEY_UNNUMBERED_ORDER_TYPES_DATES)

        val filtrationViewModel: FiltrationViewModel =
            ViewModelProvider(activity, FiltrationViewModelFactory())[FiltrationViewModel::class.java]
        val carSelectionViewModel: CarSelectionViewModel =
            ViewModelProvider(activity, CarSelectionViewModelFactory())[CarSelectionViewModel::class.java]
        // Sorting gets its factory from the app component. Currency instead gets a
        // ViewModelFactory keyed by the CurrencyViewModel class, with a ServiceProvider built from
        // the component's providers.
        val sortingViewModel: SortingViewModel =
            ViewModelProvider(
                activity,
                Application.appComponent.createViewModelComponent().createViewModelFactory(),
            )[SortingViewModel::class.java]
        val currencyViewModel: CurrencyViewModel =
            with(Application.appComponent) {
                ViewModelProvider(
                    activity,
                    ViewModelFactory(
                        Collections.singletonMap(
                            CurrencyViewModel::class.java,
                            ServiceProvider(preferencesProvider, repositoryProvider, interactorProvider),
                        ),
                    ),
                )[CurrencyViewModel::class.java]
            }

        // If any parcelable argument is missing, the method returns here. The activity view models
        // already exist, but no timetable view model, listener, adapter or observer is set up, so
        // the list stays empty.
        if (departureStation == null ||
            destinationStation == null ||
            directionBackedDate == null ||
            unnumberedOrderTypesDates == null
        ) {
            return
        }

        // This view model is scoped to the fragment rather than the activity, so each timetable
        // page keeps its own state. The factory receives the arguments together with the shared
        // view models.
        val timetableViewModel =
            ViewModelProvider(
                this,
                TimetableViewModelFactory(
                    departureStation,
                    destinationStation,
                    directionBackedDate,
                    filtrationViewModel,
                    sortingViewModel,
                    carSelectionViewModel,
                    unnumberedOrderType,
                    unnumberedOrderTypesDates,
                ),
            )[TimetableViewModel::class.java]

        with(binding.layoutError) {
            buttonRide.setOnClickListener { timetableViewModel.onOrderTicketsClicked() }
            resetFilters.setOnClickListener { timetableViewModel.onResetFiltersClicked() }
        }

        binding.swiperefreshTimetable.setOnRefreshListener {
            timetableViewModel.onSwipeToRefreshes()
        }

        // Each reset event from the shared filtration view model is passed on together with this
        // fragment, and the event's value is ignored.
        timetableViewModel.filtrationViewModel.resetEvents.observe(viewLifecycleOwner) {
            timetableViewModel.onFiltrationReset(this)
        }

        // "Buy ticket" (or the unnumbered info's continue) for this page's date and direction opens
        // the unnumbered order with the page's loaded timetable; the request is cleared first, so a
        // return to the timetable or a recreated view does not open the order again.
        filtrationViewModel.unnumberedNotification.observe(viewLifecycleOwner) { selection ->
            if (selection?.directionDate == directionBackedDate) {
                filtrationViewModel.unnumberedNotification.value = null
                timetableViewModel.initialStateLiveData.value
                    ?.let(OpenCreateOrderAction(timetableViewModel, requireActivity(), timetableViewModel.uOrderType))
            }
        }

        // The adapter is built once per view. The header and item binders take the currency code
        // and sort option as they are at this moment, and later changes reach the adapter through
        // the observers at the end of the method.
        val timetableAdapter =
            TimetableAdapter(
                headerBinder =
                    TimetableHeaderBinder(
                        title = timetableViewModel.currencySettings.selectedCurrencyCode(),
                        sortOption = sortingViewModel.sortingPolicyLiveData.value!!,
                        onSortClick = SortingDialogLauncher(timetableViewModel, this),
                        onCurrencyClick = CurrencyDialogLauncher(this, timetableViewModel),
                        onDepartedToggleClick = ToggleFiltersAction(timetableViewModel),
                    ),
                footerBinder = PendingResultCompleteListener(
                    timetableViewModel.isOneWayTrip,
                    RoutesWithTransfersLauncher(this, timetableViewModel),
                ),
                itemBinder = TimetableItemBinder(
                    timetableViewModel.cruisingModeTextBuilder,
                    timetableViewModel.searchParams.direction.position == -1,
                    timetableViewModel.currencySettings.selectedCurrencyCode(),
                    timetableViewModel.currencySettings.preferences.sharedPreferences
                        .getFloat("CURRENCY_VALUE", 1.0f),
                    TimetableItemClickHandler(this, timetableViewModel),
                    TimetableItemPositionHandler(this, timetableViewModel, directionBackedDate),
                    TimetableItemTagClickHandler(this, timetableViewModel, directionBackedDate),
                    ItemValidator,
                ),
                routeWithTransfersBinder = RouteWithTransfersBinder(
                    OnTransferClick(
                        this,
                        timetableViewModel,
                    ),
                ),
                unnumberedOrderType,
            )

        // Every observer registered here uses viewLifecycleOwner, so it stops with the view and is
        // registered again when the view is recreated.
        with(binding) {
            rvTimetable.layoutManager = LinearLayoutManager(rvTimetable.context)
            rvTimetable.adapter = timetableAdapter

            // Every UI state change goes to TimetableResultObserver, which receives the adapter,
            // the fragment, the binding and the view model to render it.
            timetableViewModel.uiStateLiveData.observe(
                viewLifecycleOwner,
                TimetableResultObserver(timetableAdapter, this@TimetableFragment, this, timetableViewModel),
            )

            sortingViewModel.sortingPolicyLiveData.observe(viewLifecycleOwner) { sortingPolicy ->
                timetableAdapter.updateSortingPolicy(sortingPolicy)
            }
            currencyViewModel.selectedCurrency.observe(viewLifecycleOwner) { currency ->
                timetableAdapter.updateCurrency(currency)
            }
        }
    }

    /**
     * These are the argument keys callers must fill, and each value is read once in onViewCreated.
     */
    companion object {
        const val KEY_DEPARTURE_STATION = "DEPARTURE_STATION"
        const val KEY_DESTINATION_STATION = "DESTINATION_STATION"
        const val KEY_DIRECTION_BACKED_DATE = "DIRECTION_BACKED_DATE"
        const val KEY_UNNUMBERED_ORDER_TYPE = "UNNUMBERED_ORDER_TYPE"
        const val KEY_UNNUMBERED_ORDER_TYPES_DATES = "UNNUMBERED_ORDER_TYPES_DATES"
    }
}
