/*
 * Shows the passenger-data step of an unnumbered-ticket order. It rebuilds the order from its
 * argument bundle and fetches a ViewModel scoped to the activity, initialising it only on a fresh
 * start. It then connects that ViewModel's LiveData to the views: the price, the passenger list,
 * the enabled state of the add-passengers card, the back event and the choice of placement method.
 * It also picks one of three ticket card layouts by order type. A progress dialog is shown on
 * resume while the orders request is pending and is dismissed when the view is destroyed.
 */
package by.syvetia.railwayclient.presentation.upassengersdata

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.rw.client.databinding.FragmentUnnumberedPassengersDataBinding
import by.rw.client.databinding.TicketPriceBinding
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import views.setVisible
import app.order.sort.OrderSortType
import app.passengers2.OrderPlacementMethod
import passengersdata.PassengerChangeAction
import app.passengers2.PassengerDataAdapter
import passengersdata.PassengerFillAction
import passengersdata.PassengersClickListener
import passengersdata.PassengersDataObserver
import passengersdata.PassengersOrdersObserver
import app.passengers2.PassengersViewModelFactory
import passengersdata.TimetableNextClickListener
import passengersdata.UPassengersDataViewModel
import app.railway.model.Outcome
import tickets.TripsTicketUiBinder
import tickets.UnnumberedTicketUiBinder
import recycler.TimetableItemBinder
import by.syvetia.railwayclient.presentation.seatselection.bind
import app.uorder.UOrderArguments
import java.math.BigDecimal
import java.util.Calendar

class UPassengersDataFragment : Fragment(R.layout.fragment_unnumbered_passengers_data) {

    val binding by viewBinding(
        FragmentUnnumberedPassengersDataBinding::bind
    )
    private var progressDialog: ProgressDialog? = null
    /**
     * Lives on the fragment instance, not in the saved state. When the view is rebuilt from the
     * back stack, savedInstanceState is null but this stays true, so the ViewModel is not
     * initialised a second time.
     */
    private var viewModelInitialized = false

    override fun onDestroyView() {
        super.onDestroyView()
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        // The ViewModel outlives this fragment's pauses, so a request started earlier may still be
        // Pending; the dialog is shown again here. Repeated resumes cannot stack dialogs because
        // showProgressDialog returns early when one exists.
        val orderState = obtainViewModel(requireActivity()).ordersState.value
        if (orderState is Outcome.Pending) {
            showProgressDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val uOrderArguments = UOrderArguments(arguments)
        val viewModel = obtainViewModel(requireActivity())

        // Initialises only on a first creation. After recreation the bundle is non-null and the
        // activity-scoped ViewModel already holds its state.
        if (savedInstanceState == null && !viewModelInitialized) {
            val selectedTariff = selectTariff(
                orderType = uOrderArguments.orderType,
                uOrderArguments = uOrderArguments,
            )
            viewModel.init(uOrderArguments, selectedTariff)
        }
        viewModelInitialized = true

        val orderType: OrderSortType = uOrderArguments.orderType
        val date: Date = uOrderArguments.date
        val canSelectMoreTickets: Boolean = uOrderArguments.canSelectMoreTickets

        binding.listItemPassengerDataFooter.llUsersEmailContainer.setVisible(false)
        binding.layoutSelectNumberOfPassengers.cardView.setOnClickListener(
            PassengersClickListener(
                fragment = this@UPassengersDataFragment,
                passengersViewModel = viewModel,
                orderType = orderType,
                date = date,
                uOrderArguments = uOrderArguments
            )
        )
        // NONE reaches error(), which throws IllegalStateException, so callers must never open
        // this screen with OrderSortType.NONE; the same holds in every when below.
        binding.layoutSelectNumberOfPassengers.titleSelectPassengers.setText(
            when (orderType) {
                OrderSortType.DATE, OrderSortType.TRAIN ->
                    R.string.title_select_number_of_tickets
                OrderSortType.TRIPS -> R.string.title_select_number_of_trips
                OrderSortType.NONE -> error("Unreachable code")
            }
        )
        // Writes into the cost block of whichever ticket layout the order type makes visible
        // further down, replacing the tariff price set there initially.
        viewModel.totalPrice.observe(viewLifecycleOwner) { price ->
            val ticketCost = when (orderType) {
                OrderSortType.DATE -> binding.layoutTicketContainer.layoutTicketDate.layoutTicketCost
                OrderSortType.TRAIN -> binding.layoutTicketContainer.layoutTicket.layoutTicketCost
                OrderSortType.TRIPS -> binding.layoutTicketContainer.layoutTicketTrips.layoutTicketCost
                OrderSortType.NONE -> error("Unreachable code")
            }
            setPriceText(ticketCost, price)
        }
        // Overrides the default visibility set below once the list emits: the hint shows only for
        // non-TRIPS orders that have at least one passenger.
        viewModel.passengersList.observe(viewLifecycleOwner) { passengersList ->
            binding.tvDescriptionFillPassengersData.setVisible(
                orderType != OrderSortType.TRIPS && passengersList.isNotEmpty()
            )
        }
        // The list value is read only when canAddPassengers changes. Example: canSelectMoreTickets
        // false and one passenger already present gives true && (false || false), so the card is
        // disabled even though the ViewModel allows more.
        viewModel.canAddPassengers.observe(viewLifecycleOwner) { canAddPassengers ->
            binding.layoutSelectNumberOfPassengers.cardView.isEnabled =
                canAddPassengers && (canSelectMoreTickets || viewModel.passengersList.value.isNullOrEmpty())
        }
        viewModel.backEvent.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }
        viewModel.selectedPassengers.observe(
            viewLifecycleOwner,
            PassengersDataObserver(this, viewModel, uOrderArguments)
        )
        viewModel.ordersState.observe(
            viewLifecycleOwner,
            PassengersOrdersObserver(
                fragment = this,
                passengersViewModel = viewModel,
                canSelectMoreTickets = canSelectMoreTickets,
            )
        )
        binding.toolbarPassengersDataFragment.setOnClickListener(
            TimetableNextClickListener(viewModel, this, 0)
        )
        binding.rvUnnumberedPassengersData.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            PassengerDataAdapter(
                onFillClickListener = PassengerFillAction(viewModel, this@UPassengersDataFragment),
                onRemoveClickListener = PassengerChangeAction(viewModel, this@UPassengersDataFragment)
            ).also { adapter ->
                recyclerView.adapter = adapter
                // A second observer on the same LiveData; it feeds the adapter while the one above
                // handles the hint text.
                viewModel.passengersList.observe(viewLifecycleOwner) { adapter.submitList(it) }
            }
        }
        // Keyed by view, so each view maps to one method. Clicks push the method into the
        // ViewModel, and the observer below marks as selected only the view whose method equals
        // the current value.
        val methodToView = mapOf(
            binding.tvByDocument to OrderPlacementMethod.BY_DOCUMENT,
            binding.tvByPhone to OrderPlacementMethod.BY_PHONE
        )
        methodToView.forEach { (view, method) ->
            view.setOnClickListener { viewModel.setOrderPlacementMethod(method) }
        }

        viewModel.orderPlacementMethod.observe(viewLifecycleOwner) { selectedMethod ->
            methodToView.forEach { (view, method) ->
                view.isSelected = method == selectedMethod
            }
        }

        // Default for the hint before passengersList delivers its first value.
        binding.tvDescriptionFillPassengersData.setVisible(orderType != OrderSortType.TRIPS)

        val fragmentManager = requireActivity().supportFragmentManager
        with(binding.layoutTicketContainer) {
            when (uOrderArguments.orderType) {
                OrderSortType.DATE -> {
                    layoutTicket.root.visibility = View.GONE
                    layoutTicketDate.root.visibility = View.VISIBLE
                    layoutTicketTrips.root.visibility = View.GONE

                    val date = uOrderArguments.date
                    val selectedTariff = uOrderArguments.selectedTariff

                    layoutTicketDate.tvTicketDateRoute.text = layoutTicketDate.tvTicketDateRoute.context
                        .getString(R.string.divided_with_dash, selectedTariff.departureStationName, selectedTariff.arrivalStationName)
                    // This ages text sits between the trip date and the valid-until date in the
                    // formatted line below.
                    val ticketAges = viewModel.ticketAgesUseCase.concatenated()

                    // The ticket stays valid until the day after the trip date
                    val validUntilMillis = Calendar.getInstance().apply {
                        set(date.year, date.month, date.day, 1, 0, 0)
                        // Calendar.add rolls the larger fields over, so 31 December becomes 1
                        // January of the next year.
                        add(Calendar.DAY_OF_YEAR, 1)
                    }.timeInMillis
                    // Reading from a fresh Calendar yields the normalised fields, including the
                    // weekday that Date takes as its fourth argument.
                    val validUntilCalendar = Calendar.getInstance().apply { timeInMillis = validUntilMillis }
                    val validUntil = Date(
                        validUntilCalendar.get(Calendar.YEAR),
                        validUntilCalendar.get(Calendar.MONTH),
                        validUntilCalendar.get(Calendar.DAY_OF_MONTH),
                        validUntilCalendar.get(Calendar.DAY_OF_WEEK)
                    )
                    layoutTicketDate.tvTicketDateTripDate.text = layoutTicketDate.root.context
                        .getString(
                            R.string.title_trip_date_and_valid_until,
                            date.getDateWithWeekday(),
                            ticketAges,
                            validUntil.getDateWithWeekday()
                        )

                    val trainType = selectedTariff.trainTypeEnum
                    layoutTicketDate.tvTicketDateTrainType.text = trainType.code
                    layoutTicketDate.ivTicketDateTrainType.setImageResource(trainType.iconRes)

                    // Sets the initial price from the tariff; the totalPrice observer later
                    // overwrites only the price text, leaving this title in place.
                    layoutTicketDate.layoutTicketCost.apply {
                        titlePrice.setText(R.string.title_unnumbered_tickets_price)
                        price.text = root.context.getString(R.string.ticket_order_price, selectedTariff.price)
                    }
                }
                OrderSortType.TRAIN -> {
                    layoutTicket.root.visibility = View.VISIBLE
                    layoutTicketDate.root.visibility = View.GONE
                    layoutTicketTrips.root.visibility = View.GONE

                    // The TRAIN layout requires timetableItem.tariff to be non-null; the !! throws
                    // NullPointerException otherwise, as selectTariff does.
                    val ticketUiBinder = UnnumberedTicketUiBinder()
                    layoutTicket.llTicketPlacesContainer.setVisible(false)
                    ticketUiBinder.bindPrice(
                        R.string.title_unnumbered_tickets_price,
                        layoutTicket.layoutTicketCost,
                        uOrderArguments.timetableItem.tariff!!
                    )
                    TimetableItemBinder.bind(
                        ticketUiBinder,
                        layoutTicket.listItemTimetableBase,
                        uOrderArguments.timetableItem
                    )
                }
                OrderSortType.NONE -> error("Unreachable code")
                OrderSortType.TRIPS -> {
                    layoutTicket.root.visibility = View.GONE
                    layoutTicketDate.root.visibility = View.GONE
                    layoutTicketTrips.root.visibility = View.VISIBLE

                    // Gets the fragment manager and ViewModel because its activation info is shown
                    // from the icon click set below.
                    val tripsUiBinder = TripsTicketUiBinder(fragmentManager, viewModel)
                    val selectedTariff = uOrderArguments.selectedTariff
                    tripsUiBinder.bindRoute(layoutTicketTrips.tvTicketTripsRoute, selectedTariff)
                    tripsUiBinder.bindTrainType(
                        layoutTicketTrips.tvTicketTripsTrainType,
                        layoutTicketTrips.ivTicketTripsTrainType,
                        selectedTariff
                    )
                    tripsUiBinder.bindPrice(
                        R.string.title_unnumbered_trips_price,
                        layoutTicketTrips.layoutTicketCost,
                        selectedTariff
                    )
                    layoutTicketTrips.ivActivationInfo.setOnClickListener { tripsUiBinder.showActivationInfo() }
                }
            }
        }
    }

    /**
     * Each call builds a new provider, but the activity's store returns the same instance. The
     * factory is used only when none exists yet.
     */
    private fun obtainViewModel(activity: FragmentActivity): UPassengersDataViewModel =
        ViewModelProvider(activity, PassengersViewModelFactory()).get(UPassengersDataViewModel::class.java)

    /**
     * The null check is the only guard against showing a second dialog while one is up.
     */
    private fun showProgressDialog() {
        if (progressDialog != null) return
        progressDialog = ProgressDialog().apply {
            message = getString(R.string.wait_label)
        }
        progressDialog?.show(requireActivity().supportFragmentManager, "ProgressDialog")
    }

    /**
     * Clearing the field lets a later onResume show a new dialog.
     */
    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Formats through the same ticket_order_price string used for the initial tariff price.
     */
    fun setPriceText(itemTicketCostBinding: TicketPriceBinding, price: BigDecimal) {
        itemTicketCostBinding.price.text = getString(R.string.ticket_order_price, price)
    }

    /**
     * DATE and TRIPS take the tariff the user selected, while TRAIN takes the one attached to the
     * timetable item. The result is passed to the ViewModel's init only on a fresh start.
     */
    fun selectTariff(
        orderType: OrderSortType,
        uOrderArguments: UOrderArguments
    ): Tariff = when (orderType) {
        OrderSortType.DATE, OrderSortType.TRIPS ->
            uOrderArguments.selectedTariff
        OrderSortType.TRAIN ->
            uOrderArguments.timetableItem.tariff!!
        OrderSortType.NONE ->
            error("Unreachable code")
    }

    companion object Factory {
        /**
         * The order type is stored by enum name, and the date may be null since putParcelable
         * accepts null. The tariff is stored as SELECTED_TARIFF.
         */
        fun newInstance(
            orderSortType: OrderSortType,
            date: Date?,
            tariff: Tariff,
            canSelectMoreTickets: Boolean
        ) = UPassengersDataFragment().apply {
            arguments = Bundle().apply {
                putString("UNNUMBERED_ORDER_TYPE", orderSortType.name)
                putParcelable("DATE", date)
                putParcelable("SELECTED_TARIFF", tariff)
                putBoolean("CAN_SELECT_MORE_TICKETS", canSelectMoreTickets)
            }
        }
    }
}
