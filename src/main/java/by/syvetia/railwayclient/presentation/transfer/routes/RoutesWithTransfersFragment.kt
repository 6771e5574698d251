/*
 * Shows routes with transfers between two stations. onViewCreated reads the stations, the backed
 * date, the sort type and the order-type dates from the arguments. It builds the view model
 * through a ViewModelFactory whose single entry is RoutesWithTransfersViewModel, fills the toolbar
 * when both stations are present, and hands the results LiveData to a RoutesObserver that drives
 * the RecyclerView. The noRoutesDialog field holds a dialog so that it can be closed when the view
 * is destroyed.
 */
package by.syvetia.railwayclient.presentation.transfer.routes

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.binding.LayoutRoutesBinding
import androidx.recyclerview.widget.LinearLayoutManager
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import by.syvetia.railwayclient.presentation.views.ProgressFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import dagger.internal.InstanceFactory
import by.rw.client.databinding.FragmentRoutesWithTransfersBinding
import dependencies.SingletonFactory
import app.di.AppComponent
import injection.RoutesWithTransfersViewModelProvider
import app.order.sort.OrderSortType
import app.localization.stationNameOrDefault
import app.routes.transfer.RoutesObserver
import app.routes.transfer.RoutesWithTransfersViewModel
import viewmodelfactory.ViewModelFactory
import java.util.Collections

class RoutesWithTransfersFragment : ProgressFragment(R.layout.fragment_routes_with_transfers) {

    private val binding: FragmentRoutesWithTransfersBinding by viewBinding(FragmentRoutesWithTransfersBinding::bind)

    /**
     * dismissNoRoutesDialog dismisses this dialog and resets it to null; the safe call makes that
     * a no-op when no dialog is held.
     */
    var noRoutesDialog: NoRoutesWithTransferDialog? = null

    fun dismissNoRoutesDialog() {
        noRoutesDialog?.dismiss()
        noRoutesDialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closing the dialog here keeps it from outliving the view, and the null reset stops a
        // later call from dismissing the same instance again.
        dismissNoRoutesDialog()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // requireArguments throws IllegalStateException when no arguments were set. The stations
        // may be absent, but the date, sort type and order-type dates are required, and each !!
        // throws if its value is missing.
        with(requireArguments()) {
            val departureStation: Station? = getParcelable(DEPARTURE_STATION)
            val destinationStation: Station? = getParcelable(DESTINATION_STATION)
            val backedDate: DirectionBackedDate = this.getParcelable(DIRECTION_BACKED_DATE)!!
            // valueOf throws IllegalArgumentException unless the stored string exactly matches an
            // OrderSortType constant name, case included.
            val uOrderType: OrderSortType = OrderSortType.valueOf(this.getString(UORDER_TYPE)!!)
            val uOrderTypesDates: UOrderTypesDates = this.getParcelable(UORDER_TYPES_DATES)!!

            val component = (Application.appComponent as AppComponent)
            // With one map entry, the factory can build only RoutesWithTransfersViewModel. Its
            // provider gets the station pair and the date wrapped as fixed instances, plus the
            // repository provider from the app component.
            val viewModelFactory = ViewModelFactory(
                Collections.singletonMap(
                    RoutesWithTransfersViewModel::class.java,
                    RoutesWithTransfersViewModelProvider(
                        InstanceFactory.create(Pair(departureStation, destinationStation)),
                        InstanceFactory.create(backedDate),
                        SingletonFactory.InstanceHolder.INSTANCE,
                        component.routesRepositoryProvider
                    )
                )
            )
            // The view model is scoped to this fragment, so it survives configuration changes, and
            // the factory is used only when no instance exists yet.
            val viewModel = ViewModelProvider(this@RoutesWithTransfersFragment, viewModelFactory)
                .get(RoutesWithTransfersViewModel::class.java)

            // If either station is missing, the toolbar texts and back navigation stay unset, but
            // results are still observed below.
            if (departureStation != null && destinationStation != null) {
                binding.tvRoutesWithTransfersTitle.text = requireContext().getString(
                    R.string.route_with_transfers_toolbar_title,
                    departureStation.stationNameOrDefault()
                )
                binding.tvRoutesWithTransfersSubtitle.text = requireContext().getString(
                    R.string.route_with_transfers_toolbar_subtitle, destinationStation.stationNameOrDefault(), backedDate.date.format()
                )
                // cancelJob is called on the view model before the router navigates back.
                binding.toolbarRoutesWithTransfersFragment.setNavigationOnClickListener {
                    viewModel.cancelJob()
                    viewModel.router
                        .navigateBack(requireActivity())
                }
            }

            binding.rvRoutesWithTranfer.apply {
                layoutManager = LinearLayoutManager(context)
            }

            // LayoutRoutesBinding binds to the same root view, giving the observer a second
            // binding over this layout. Observing with viewLifecycleOwner ends updates when the
            // view is destroyed.
            viewModel.results.observe(viewLifecycleOwner,
                RoutesObserver(this@RoutesWithTransfersFragment, binding.rvRoutesWithTranfer, LayoutRoutesBinding.bind(binding.root), viewModel, uOrderType, uOrderTypesDates))
        }
    }

    companion object {
        /**
         * These are argument keys read in onViewCreated; the sort type is stored as its enum name
         * string.
         */
        const val DEPARTURE_STATION = "DEPARTURE_STATION"

        const val DESTINATION_STATION = "DESTINATION_STATION"

        const val DIRECTION_BACKED_DATE = "DIRECTION_BACKED_DATE"

        const val UORDER_TYPE = "UORDER_TYPE"

        const val UORDER_TYPES_DATES = "UORDER_TYPES_DATES"
    }
}
