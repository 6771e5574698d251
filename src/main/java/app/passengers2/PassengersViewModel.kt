/*
 * Holds the state of the passenger step of ordering: counts per passenger type, the passenger rows
 * built from them, the total price, and the events the screens observe. Counts are edited in
 * numberOfPassengersByTypeBuffer and applied by updatePassengersAndPrice, which copies them to
 * numberOfPassengersByTypeState, rebuilds the rows by order type and sums the ticket prices for
 * the tariff. init must run first, because it stores the order arguments that
 * updatePassengersCount needs and sets the default counts. Every row change goes through
 * setPassengersList, which keeps continueEnabled in step with whether each row has a passenger.
 */
package app.passengers2

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackAdapter
import app.uorder.UOrderArguments
import app.listeners.ResultCallback
import app.counterstate.PassengerIncrementState
import app.counting.baggageCount
import app.counting.countAll
import app.counting.countOf
import app.counting.preferentialCount
import app.disposables.CompositeDisposable
import app.documents.DocumentTypeMapper
import app.documents.DocumentTypesRepository
import app.documents.IsDocumentRequiredUseCase
import app.directory.DocumentType
import app.livedata.SingleLiveEvent
import startup.InitializationException
import app.listeners.OrdersStateListener
import app.livedata.observeOnce
import app.message.Message
import app.message.NonNegativeMessage
import app.booking.DataSourceBundle
import app.booking.PlaceOrderParams
import app.railway.model.Outcome
import app.passengers3.PassengerType
import app.passengers3.UNumberOfPassengers
import app.mapping2.ItemAppender
import preferences.TypedPreferences
import app.privileges.FilterPrivilegesUseCase
import app.pricing.ConfigHolder
import app.selection.TicketAppender
import app.tabs.TabType
import ticket.TicketTimeProvider
import app.mapping.RouteRepository2
import app.utils.notImplemented
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState
import java.math.BigDecimal

/**
 * Each dependency is exposed as a public val so the action classes can reach it. The document
 * repository is used only once, to start loading documentsByCode.
 */
class PassengersViewModel(
    uPassengersDataRouter: PassengersRouter,
    uSelectNumberOfPassengersUseCase: TicketAppender,
    uPassengersDataUseCase: ItemAppender,
    getDocumentsUseCase: DocumentTypesRepository,
    getDocumentTypeUseCase: DocumentTypeMapper,
    uPlaceOrdersUseCase: PlaceOrderParams,
    uCalculatePriceUseCase: DataSourceBundle,
    getUTicketAgesUseCase: ConfigHolder,
    getTicketAdditionalTimeUseCase: TicketTimeProvider,
    isDocumentRequiredUseCase: IsDocumentRequiredUseCase,
    filterPrivilegesUseCase: FilterPrivilegesUseCase,
    timetableRepository: RouteRepository2,
    preferencesStorage: TypedPreferences
) : ViewModel() {

    val disposables = CompositeDisposable()

    val passengersRouter = uPassengersDataRouter
    val selectNumberOfPassengersUseCase = uSelectNumberOfPassengersUseCase
    val passengersDataUseCase = uPassengersDataUseCase
    val getDocumentTypeUseCase = getDocumentTypeUseCase
    val placeOrdersUseCase = uPlaceOrdersUseCase
    val calculatePriceUseCase = uCalculatePriceUseCase
    val getTicketAgesUseCase = getUTicketAgesUseCase
    val getTicketAdditionalTimeUseCase = getTicketAdditionalTimeUseCase
    val isDocumentRequiredUseCase = isDocumentRequiredUseCase
    val filterPrivilegesUseCase = filterPrivilegesUseCase
    val timetableRepository: RouteRepository2 = timetableRepository
    val preferencesStorage: TypedPreferences = preferencesStorage

    /**
     * Holds the counts last applied by updatePassengersAndPrice; resetPassengersCount copies them
     * back into the buffer to discard unapplied edits.
     */
    val numberOfPassengersByTypeState = MutableLiveData<Map<PassengerType, UNumberOfPassengers>>()
    /**
     * Holds the counts being edited. NumberOfPassengersChangeAction writes each recalculated map
     * here before the counts are applied.
     */
    @JvmField
    val numberOfPassengersByTypeBuffer = MutableLiveData<Map<PassengerType, UNumberOfPassengers>>()

    /**
     * Takes each recalculated map from the increment and decrement actions and passes observeOnce
     * the buffer plus a NumberOfPassengersChangeAction built for that map. The action checks the
     * total of the value it receives against the new map's total.
     */
    val onNumberOfPassengersByTypeChanged: (Map<PassengerType, UNumberOfPassengers>) -> Unit =
        { newValue ->
            observeOnce(numberOfPassengersByTypeBuffer, NumberOfPassengersChangeAction(this, newValue))
        }

    val passengersCountErrorEvent = SingleLiveEvent<Void>()
    /**
     * Declared as MutableLiveData but backed by a SingleLiveEvent; onOrdersPlaced writes each
     * outcome here.
     */
    val ordersState: MutableLiveData<Outcome<OrdersState>> = SingleLiveEvent()
    val nextStepEvent = SingleLiveEvent<Void>()
    val backEvent = SingleLiveEvent<Void?>()
    val documentTypeEvent = SingleLiveEvent<Message>()
    /**
     * In this class it is written only by setPassengersList, so continueEnabled follows every
     * change to it.
     */
    val passengersList = MutableLiveData<List<PassengerData>>()

    val totalPrice = MutableLiveData<BigDecimal>()
    /**
     * Read when updatePassengersAndPrice builds the order parameters, so a change affects the
     * price only at the next recalculation.
     */
    val selectedPrivilege = MutableLiveData<Privilege>()
    /**
     * Fixed to BY_DOCUMENT. updatePassengersAndPrice writes it back into
     * passengersClassificationState, which replaces any method set through
     * setOrderPlacementMethod.
     */
    val passengersClassification = OrderPlacementMethod.BY_DOCUMENT
    val passengersClassificationState =
        MutableLiveData<OrderPlacementMethod>().apply { value = passengersClassification }

    /**
     * Starts false and stays false until setPassengersList gets a non-empty list with a passenger
     * in every row.
     */
    val continueEnabled = MutableLiveData<Boolean?>().apply { value = false }

    /**
     * Null until the documents arrive. Loading starts as soon as the view model is built, through
     * a subscription with a CallbackAdapter built on this LiveData.
     */
    val documentsByCode = MutableLiveData<Map<String, DocumentType>?>().apply {
        getDocumentsUseCase.getDocuments().subscribe(CallbackAdapter(this, 3))
    }

    var tryToPlaceActiveOrderAfterAdding = false
    /**
     * Only onConfirm does anything, by firing nextStepEvent; onPreview ignores its data.
     */
    val placeOrderCallback = object : ResultCallback<Unit> {
        override fun onPreview(data: Unit) {
        }

        override fun onConfirm(data: Unit) {
            nextStepEvent.value = null
        }
    }

    val noOpCallback = ValidatingNoOpCallback()
    /**
     * Always passes openSearchTab = false, so the tabs screen opens on the search tab before the
     * basket.
     */
    val finishCallback = object : OrdersStateListener {
        override fun onFinish(activity: Activity) {
            finishOrdering(activity, false)
        }
    }

    val privilegesList = MutableLiveData<List<Privilege?>>()

    /**
     * When openSearchTab is false, the tabs screen is started on the search tab. The basket screen
     * is started in every case, and then the calling activity is finished.
     */
    fun finishOrdering(activity: Activity, openSearchTab: Boolean) {
        if (!openSearchTab) {
            TabsActivity.start(activity, TabType.SEARCH)
        }
        BasketActivity.start(activity, true)
        activity.finish()
    }
    
    fun openPassengersScreen(activity: Activity) {
        passengersRouter.open(activity)
    }

    /**
     * Defaults depend on the order type ordinal. 0 and 1 start with one adult and every other type
     * empty. 2 starts with no adult, and with FREE and PREFERENTIAL at zero, hidden and with
     * increment disabled. Ordinals above 3 throw InitializationException.
     */
    fun resetNumberOfPassengers(orderArguments: UOrderArguments, tariff: Tariff) {
        val orderType = orderArguments.orderType

        // The first two order types share the same defaults
        val defaultMap = when (orderType.ordinal) {
            0, 1 -> {
                mapOf(
                    PassengerType.ADULT to UNumberOfPassengers(
                        value = 1,
                        incrementState = PassengerIncrementState.Increment(),
                        decrementState = PassengerIncrementState.Increment(),
                        isVisible = true
                    ),
                    PassengerType.FREE to selectNumberOfPassengersUseCase.emptyNumberOfPassengers(),
                    PassengerType.PREFERENTIAL to selectNumberOfPassengersUseCase.emptyNumberOfPassengers(),
                    PassengerType.HAND_LUGGAGE to selectNumberOfPassengersUseCase.emptyNumberOfPassengers(),
                    PassengerType.BICYCLE to selectNumberOfPassengersUseCase.emptyNumberOfPassengers(),
                    PassengerType.ANIMALS to selectNumberOfPassengersUseCase.emptyNumberOfPassengers()
                )
            }
            2 -> {
                mapOf(
                    PassengerType.ADULT to selectNumberOfPassengersUseCase.emptyNumberOfPassengers(),
                    PassengerType.FREE to UNumberOfPassengers(
                        value = 0,
                        incrementState = PassengerIncrementState.DisabledItem(NonNegativeMessage()),
                        decrementState = PassengerIncrementState.Increment(),
                        isVisible = false
                    ),
                    PassengerType.PREFERENTIAL to UNumberOfPassengers(
                        value = 0,
                        incrementState = PassengerIncrementState.DisabledItem(NonNegativeMessage()),
                        decrementState = PassengerIncrementState.Increment(),
                        isVisible = false
                    ),
                    PassengerType.HAND_LUGGAGE to selectNumberOfPassengersUseCase.emptyNumberOfPassengers(),
                    PassengerType.BICYCLE to selectNumberOfPassengersUseCase.emptyNumberOfPassengers(),
                    PassengerType.ANIMALS to selectNumberOfPassengersUseCase.emptyNumberOfPassengers()
                )
            }
            3 -> notImplemented()
            else -> throw InitializationException()
        }

        // The buffer gets the defaults first; updatePassengersAndPrice then copies them into the
        // applied state, so both hold the same map afterwards.
        numberOfPassengersByTypeBuffer.value = defaultMap
        updatePassengersAndPrice(defaultMap, orderArguments, tariff)
    }

    fun updatePassengersAndPrice(
        map: Map<PassengerType, UNumberOfPassengers>,
        orderArguments: UOrderArguments,
        tariff: Tariff
    ) {
        // Stored before the rows are built, so resetPassengersCount goes back to exactly these
        // counts.
        numberOfPassengersByTypeState.value = map

        val orderType = orderArguments.orderType
        val passengersDataFromNumbers = when (orderType.ordinal) {
            // Rows are numbered from 1. A single first row covers adults and baggage whatever
            // their counts, then one row per counted unit follows. Example: adults and baggage
            // present, countAll 2 and preferentialCount 1 give row 1 ADULT_WITH_BAGGAGE, rows 2
            // and 3 CHILD_FREE and row 4 PREFERENTIAL.
            0, 1 -> {
                val list = ArrayList<PassengerData>()
                val hasAdults = map.countOf(PassengerType.ADULT) > 0
                val hasBaggage = map.baggageCount() > 0
                var passengerNumber: Int
                if (hasAdults && hasBaggage) {
                    list.add(PassengerData(1, PassengerCategory.ADULT_WITH_BAGGAGE, 1, null, null))
                    passengerNumber = 2
                } else if (hasAdults) {
                    list.add(PassengerData(1, PassengerCategory.ADULT, 1, null, null))
                    passengerNumber = 2
                } else if (!hasBaggage) {
                    passengerNumber = 1
                } else {
                    list.add(PassengerData(1, PassengerCategory.BAGGAGE, 1, null, null))
                    passengerNumber = 2
                }
                val countsByCategory = listOf(
                    map.countAll() to PassengerCategory.CHILD_FREE,
                    map.preferentialCount() to PassengerCategory.PREFERENTIAL
                )
                for ((count, category) in countsByCategory) {
                    for (i in 0 until count) {
                        list.add(PassengerData(passengerNumber, category, 1, null, null))
                        passengerNumber++
                    }
                }
                list
            }
            // At most one category goes to ItemAppender.addPassenger: the first positive count,
            // checked in the order countAll, preferential, adult, baggage. If all are zero, the
            // list stays empty.
            2 -> {
                val list = ArrayList<PassengerData>()
                if (map.countAll() > 0) {
                    ItemAppender.addPassenger(list, passengersDataUseCase, PassengerCategory.CHILD_FREE)
                } else if (map.preferentialCount() > 0) {
                    ItemAppender.addPassenger(list, passengersDataUseCase, PassengerCategory.PREFERENTIAL)
                } else if (map.countOf(PassengerType.ADULT) > 0) {
                    ItemAppender.addPassenger(list, passengersDataUseCase, PassengerCategory.ADULT)
                } else if (map.baggageCount() > 0) {
                    ItemAppender.addPassenger(list, passengersDataUseCase, PassengerCategory.BAGGAGE)
                }
                list
            }
            3 -> notImplemented()
            else -> throw InitializationException()
        }
        // Rows from the first branch carry no passenger, so this turns continueEnabled off until
        // passengers are assigned.
        setPassengersList(passengersDataFromNumbers)
        passengersClassificationState.value = passengersClassification

        val parameters = UOrderParameters(
            map, passengersDataFromNumbers, orderArguments, selectedPrivilege.value
        )
        // Each ticket for the parameters is priced with the tariff, and the prices are summed from
        // zero. For example, 10.50 and 4.25 give 14.75, and no tickets give 0.
        val prices = calculatePriceUseCase.ticketsProvider.getTickets(parameters)
            .map { calculatePriceUseCase.priceCalculator.calculate(tariff, it) }
        var price = BigDecimal(0)
        for (ticketPrice in prices) {
            price += ticketPrice.price
        }
        totalPrice.value = price
    }

    fun setContinueEnabled(isEnabled: Boolean) {
        continueEnabled.value = isEnabled
    }
    fun setPassengersList(passengersList: List<PassengerData>) {
        this.passengersList.value = passengersList
        // True only for a non-empty list where every row has a passenger. For an empty list,
        // takeIf returns null, which falls back to false. If any row lacks a passenger,
        // contains(false) is true and the result is false.
        val isEnabled = passengersList
            .map { it.passenger != null }
            .contains(false)
            .not()
            .takeIf { passengersList.isNotEmpty() } ?: false
        setContinueEnabled(isEnabled)
    }

    override fun onCleared() {
        // Releases everything collected in disposables when the view model is discarded.
        disposables.clear()
    }

    /** Publishes the result of placing the orders (see PlaceOrdersAction). */
    fun onOrdersPlaced(output: Outcome<OrdersState>) {
        ordersState.value = output
    }

    /** The way the order is placed (by document or phone), which the passenger list opens with. */
    val passengerSelectionState: MutableLiveData<OrderPlacementMethod> get() = passengersClassificationState

    /** Whether more passengers may be added: the basket still takes orders. */
    val canAddPassengers = MutableLiveData<Boolean>()

    /** The passenger counts chosen on the count screen; the rows and the price follow them. */
    val selectedPassengers: MutableLiveData<Map<PassengerType, UNumberOfPassengers>> get() = numberOfPassengersByTypeBuffer

    /** The way the orders are placed (by document or by phone). */
    val orderPlacementMethod: MutableLiveData<OrderPlacementMethod> get() = passengersClassificationState

    fun setOrderPlacementMethod(method: OrderPlacementMethod) {
        // Writes passengersClassificationState through its alias; the next
        // updatePassengersAndPrice resets it to BY_DOCUMENT.
        orderPlacementMethod.value = method
    }

    /** Starts the screen for [orderArguments] with [tariff]: default counts, rows and price. */
    fun init(orderArguments: UOrderArguments, tariff: Tariff) {
        // Stored before the reset so that later updatePassengersCount calls can rebuild the rows;
        // the reset itself receives the arguments directly.
        this.orderArguments = orderArguments
        // True only when the use case reports at least one remaining order.
        canAddPassengers.value = selectNumberOfPassengersUseCase.remainingOrdersCount() > 0
        resetNumberOfPassengers(orderArguments, tariff)
    }

    /** The order's arguments, kept from [init] for the passenger count screen. */
    var orderArguments: UOrderArguments? = null

    /** The counts being edited on the passenger count screen. */
    val numberOfPassengersByType: MutableLiveData<Map<PassengerType, UNumberOfPassengers>> get() = numberOfPassengersByTypeBuffer

    /** The privilege chosen for the preferential passengers, as the count screen shows it. */
    val passengersListState: MutableLiveData<Privilege> get() = selectedPrivilege

    /** Closes the current screen (the screen goes back). */
    fun finishCurrentScreen() {
        backEvent.value = null
    }

    /** Drops the edits on the count screen: the counts go back to those last applied. */
    fun resetPassengersCount() {
        // If nothing has been applied yet, the buffer becomes null, and updatePassengersCount then
        // returns without doing anything.
        numberOfPassengersByTypeBuffer.value = numberOfPassengersByTypeState.value
    }

    /** Applies the edited counts with [tariff]: rebuilds the rows and the price, then closes the count screen. */
    fun updatePassengersCount(tariff: Tariff) {
        // Returns silently when there are no counts or when init has not stored arguments; the
        // screen then stays open.
        val counts = numberOfPassengersByTypeBuffer.value ?: return
        val arguments = orderArguments ?: return
        updatePassengersAndPrice(counts, arguments, tariff)
        // Runs after the rebuild, so the rows and price are already set when the back event fires.
        finishCurrentScreen()
    }

    /** Puts the picked [passenger] into row [passengerNumber] (counted from 1) of the passengers list. */
    fun assignPassengerToDocument(passengerNumber: Int, passenger: by.syvetia.railwayclient.domain.model.PassengerItem) {
        // A null list or document map is treated as empty. With an empty list no row changes, and
        // continueEnabled ends up false.
        PassengerDocumentAssignAction(this, passengerNumber, passenger)
            .invoke(passengersList.value.orEmpty(), documentsByCode.value.orEmpty())
    }
}
