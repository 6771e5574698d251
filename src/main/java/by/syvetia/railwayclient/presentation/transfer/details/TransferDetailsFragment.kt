/*
 * Shows the legs of a route with transfers. The fragment reads a route, a date, an order sort type
 * and order-type dates from the arguments written by newInstance, then gets a fragment-scoped
 * timetable view model and activity-scoped view models for unnumbered info and filtration. It
 * fills the toolbar texts and binds a list adapter whose item actions all receive this fragment,
 * the timetable view model and the date. Everything that needs the date, the list included, is set
 * up only when the date argument is present, while filter-reset events are observed in every case.
 */
package by.syvetia.railwayclient.presentation.transfer.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.syvetia.railwayclient.Application
import app.binding.FragmentTransferDetailsBinding
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import dialogs.UnnumberedInfoObserver
import app.filtration.FiltrationViewModel
import app.filtration.FiltrationViewModelFactory
import app.orders.details.MixedActionObserver
import app.order.sort.OrderSortType
import app.timetable3.TimetableItemBinder
import app.timetable.actions.NoOpAction
import app.timetable.actions.OpenTransferDetailsAction
import app.timetable.actions.TransferItemAction
import app.timetable.actions.TransferListAdapter
import app.timetable.actions.TransferOrderAction
import app.timetable.actions.TransferTimetableViewModel
import app.timetable.unnumbered.UnnumberedInfoViewModel
import app.events.config.ResourceUtils
import app.promotions.AppViewModelFactory

class TransferDetailsFragment : Fragment(R.layout.fragment_transfer_details) {
    
    private val binding by viewBinding(FragmentTransferDetailsBinding::bind)
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        // The non-null assertions make a missing argument crash at once; newInstance writes all
        // four keys, yet the date is still read as nullable.
        val transferWithArgs = requireArguments().getParcelable<RouteWithTransfer>(ARG_ROUTE_WITH_TRANSFER)!!
        val date = requireArguments().getParcelable<Date>(ARG_TRANSFER_DATE)
        // The enum travels as its toString text and is read back with valueOf, so the round trip
        // holds only while toString returns the constant's name; an unknown name throws.
        val orderType = OrderSortType.valueOf(requireArguments().getString(ARG_UORDER_TYPE)!!)
        val uOrderTypesDates = requireArguments().getParcelable<UOrderTypesDates>(ARG_UORDER_TYPES_DATES)!!
        // Scoped to this fragment, so each fragment instance keeps its own view model across
        // configuration changes; the factory with the route and order type is only used when no
        // instance exists yet.
        val timetableViewModel: TransferTimetableViewModel =
            ViewModelProvider(
                this@TransferDetailsFragment,
                Application.appComponent.viewModelFactory().create(transferWithArgs, orderType)
            ).get(TransferTimetableViewModel::class.java)
        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its dialog events; uOrderTypesDates reaches the factory only if the view model is
        // created here.
        val uOrderViewModel: UnnumberedInfoViewModel = ViewModelProvider(
            requireActivity(),
            AppViewModelFactory(uOrderTypesDates)
        ).get(UnnumberedInfoViewModel::class.java)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed rather than
        // when the fragment is.
        date?.let {
            uOrderViewModel.dialogEvents.observe(
                viewLifecycleOwner,
                UnnumberedInfoObserver(this@TransferDetailsFragment, uOrderViewModel, it, 4)
            )
        }
        date?.let {
            tvTransferDetailsTitle.text = requireContext().getString(R.string.route_with_transfers_toolbar_title, transferWithArgs.fromStationName)
            tvTransferDetailsSubtitle.text = requireContext().getString(
                R.string.route_with_transfers_toolbar_subtitle,
                transferWithArgs.toStationName, it.getDateWithWeekday())
            // The quantity is the number of timetable items minus one, e.g. three items give a
            // quantity of 2 for the plural text.
            tvTransferDetailsDescription.text = ResourceUtils.getQuantityString(R.plurals.route_with_transfers_toolbar_description, transferWithArgs.timetableItems.size - 1)
            toolbarTransferDetailsFragment.setNavigationOnClickListener(app.carselection.ClickDispatcher(this@TransferDetailsFragment, timetableViewModel, 10))
            
            rvTransfers.layoutManager = LinearLayoutManager(context)
            rvTransfers.setHasFixedSize(true)
            
            rvTransfers.adapter = TransferListAdapter(
                timetableItems = transferWithArgs.timetableItems,
                layoutInflater = layoutInflater,
                orderType = orderType,
                itemBinder = TimetableItemBinder(
                    cruisingModeTextBuilder = timetableViewModel.cruisingModeTextBuilder,
                    showDetailsForSelectedDateOnly = it == timetableViewModel.dateAndTimeManager.selectedDate,
                    currencyCode = timetableViewModel.preferenceManager.getCurrencyCode(),
                    exchangeRate = timetableViewModel.preferenceManager.getExchangeRate(),
                    onAboutCoachClickedAction = OpenTransferDetailsAction(this@TransferDetailsFragment, timetableViewModel, it),
                    onTransferItemClickAction = TransferItemAction(this@TransferDetailsFragment, timetableViewModel, it),
                    onOrderAction = TransferOrderAction(this@TransferDetailsFragment, timetableViewModel, it, uOrderTypesDates),
                    onShowCoachListAction = NoOpAction
                )
            )
        }
        
        // Activity scope lets a filter reset raised elsewhere in the activity reach this observer.
        val filtrationViewModel = ViewModelProvider(requireActivity(), FiltrationViewModelFactory())
            .get(FiltrationViewModel::class.java)
        
        filtrationViewModel.resetFilterEvents.observe(
            viewLifecycleOwner,
            MixedActionObserver(
                filtrationViewModel,
                this@TransferDetailsFragment,
                4
            )
        )
    }
    
    companion object {
        private const val ARG_ROUTE_WITH_TRANSFER = "ROUTE_WITH_TRANSFER"
        private const val ARG_TRANSFER_DATE = "DATE"
        private const val ARG_UORDER_TYPE = "UORDER_TYPE"
        private const val ARG_UORDER_TYPES_DATES = "UORDER_TYPES_DATES"
        
        /**
         * Writes exactly the four keys that onViewCreated reads, so building the fragment through
         * this method keeps the reads above from failing.
         */
        fun newInstance(
            transferWithArgs: RouteWithTransfer,
            date: Date,
            orderType: OrderSortType,
            uOrderTypesDates: UOrderTypesDates
        ): TransferDetailsFragment = TransferDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ROUTE_WITH_TRANSFER, transferWithArgs)
                putParcelable(ARG_TRANSFER_DATE, date)
                putString(ARG_UORDER_TYPE, orderType.toString())
                putParcelable(ARG_UORDER_TYPES_DATES, uOrderTypesDates)
            }
        }
    }
}
