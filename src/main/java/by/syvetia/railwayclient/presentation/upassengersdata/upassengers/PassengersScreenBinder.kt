/*
 * Wires the passenger-count screen to an activity-scoped PassengersViewModel. It reads the
 * selected tariff, order type, date and UTicketAges from the order arguments and binds them into
 * the fragment's views. Button clicks and list actions call into the view model, and four of its
 * LiveData streams are observed back into the adapter and the fragment. The fragment's binding
 * must already have a view when invoke runs. The observers follow the fragment's view lifecycle.
 */
package by.syvetia.railwayclient.presentation.upassengersdata.upassengers

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.basket.ObserverDispatcher
import app.board.ObserverDispatcher2
import by.rw.client.R
import errors.unsupported
import app.orders.details.ViewStateObserver
import app.passengers3.DisabledItemClickReference
import app.passengers3.LiveDataObserver
import app.passengers3.OpenPrivilegeFromFragmentAction
import app.passengers3.PassengerTypeDecrementAction
import app.passengers3.PassengerTypeIncrementAction
import app.passengers3.PassengersAdapter
import app.passengers3.SelectedPrivilegeProperty
import app.passengers3.UPassengerTypesListeners
import app.passengers2.PassengersViewModel
import app.passengers2.PassengersViewModelFactory
import app.uorder.UOrderArguments

/**
 * Загрузчик данных для верстки экрана количества пассажиров и отображение данных на UI фрагмента
 * @param activity экземпляр активности, к которой фрагмент был привязан
 * @param fragment фрагмент экрана количества пассажиров
 */
class PassengersScreenBinder(
    private val activity: FragmentActivity,
    private val fragment: UNumberOfPassengersFragment
) : (UOrderArguments) -> Unit {
    override fun invoke(args: UOrderArguments) {
        // Scoping by the activity gives every fragment of that activity the same view model
        // instance, and the instance survives configuration changes.
        val viewModel = ViewModelProviders.of(activity, PassengersViewModelFactory())
            .get(PassengersViewModel::class.java)

        val tripOrder = args.getSelectedTariff()

        fragment.binding.run {
            toolbar.setNavigationOnClickListener {
                viewModel.finishCurrentScreen()
            }

            resetButton.setOnClickListener {
                viewModel.resetPassengersCount()
                // The confirmation message gets the first basket ticket type whose class equals
                // the selected tariff's runtime class, or null when none matches. requireNotNull
                // throws IllegalArgumentException when basketTicketTypes is null.
                viewModel.createConfirmInfoMessage(
                    requireNotNull(
                        args.get(
                            BasketOrderArgsCreator
                        ).basketTicketTypes
                    ).filterIsInstance(tripOrder::class.java)
                        .firstOrNull()
                )
            }

            // Заголовок выбирается по порядковому номеру типа заказа
            titleText.setText(
                when (args.getOrderType().ordinal) {
                    0, 1 -> R.string.title_number_of_tickets
                    2 -> R.string.title_number_of_trips
                    // Ordinal 3 calls unsupported() instead of giving a title, and any other
                    // ordinal throws NoWhenBranchMatchedException, so a new order type needs its
                    // own branch here.
                    3 -> unsupported()
                    else -> throw NoWhenBranchMatchedException()
                }
            )

            val orderType = args.getOrderType()
            val uOrder = args.getSelectedTariff()
            val date = args.getDate()
            // The ages are read directly from the arguments bundle under the key "UTICKET_AGES".
            // When that key is absent, args.missingArgument is called with the type name.
            val uTicketAges = args.bundle.getParcelable<UTicketAges>("UTICKET_AGES")
                ?: args.missingArgument("UTicketAges")

            applyButton.setOnClickListener {
                // Apply submits the counts for uOrder, which is read from the same arguments as
                // tripOrder above.
                viewModel.updatePassengersCount(uOrder)
            }

            recyclerView.apply {
                // With a fixed size, RecyclerView can skip re-measuring itself when the adapter
                // contents change.
                setHasFixedSize(true)
                layoutManager =
                    LinearLayoutManager(context)
                // The increment, decrement and privilege actions all share this view model and
                // order type. Their changes therefore land in the state that the observers below
                // feed back into this adapter.
                adapter =
                    PassengersAdapter(
                        uTicketAges,
                        UPassengerTypesListeners(
                            PassengerTypeIncrementAction(viewModel, orderType),
                            PassengerTypeDecrementAction(viewModel, orderType),
                            OpenPrivilegeFromFragmentAction(
                                fragment,
                                viewModel,
                                uOrder,
                                date,
                                orderType
                            ),
                            DisabledItemClickReference(viewModel)
                        )
                    )
            }.let { passengersList ->
                viewModel.apply {
                    // Observing through viewLifecycleOwner removes these observers when the view
                    // is destroyed, so a recreated view gets no duplicate callbacks.
                    fragment.viewLifecycleOwner.run {
                        // Counts per passenger type are pushed into the adapter, and the cast
                        // relies on the adapter assigned just above.
                        numberOfPassengersByType.observe(
                            this,
                            ObserverDispatcher(passengersList.adapter as PassengersAdapter, 19)
                        )
                        passengersCountErrorEvent.observe(this, ObserverDispatcher2(fragment, 21))
                        // Document type events receive both the fragment and the list view.
                        documentTypeEvent.observe(
                            this,
                            ViewStateObserver(fragment, passengersList, 4)
                        )
                        // Changes to the list state reach the adapter wrapped in
                        // SelectedPrivilegeProperty.
                        passengersListState.observe(
                            this,
                            LiveDataObserver(
                                SelectedPrivilegeProperty((passengersList.adapter as PassengersAdapter)),
                                0
                            )
                        )
                    }
                }
            }
        }
    }
}
