package app.fare
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.domain.model.entities.timetable.trainTypeCode
import app.selvodor.*

import android.app.Activity
import android.util.Patterns
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.booking.GetPreOrderInfoUseCase
import app.booking.PlaceOrdersUseCase
import app.carselection.PassengerType
import app.directory.AvailableCountry
import app.directory.DocumentType
import app.documents.GetDocumentTypeUseCase
import app.documents.GetDocumentsUseCase
import app.events.config.getString
import app.railway.model.OrdersData
import app.railway.model.Outcome
import app.sorting.GetAvailableCountriesUseCase
import app.sorting.GlobalPriceCheckUseCase
import app.selvodor.CarSelectionData
import app.mapping2.PassengersCheck
import app.mapping2.PassengersDataUseCase
import app.livedata.SingleLiveEvent
import app.listeners.ResultCallback
import analytics.events.AnalyticsManager
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.syvetia.railwayclient.presentation.upassengersdata.OrdersState
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.rw.client.R
import carselection.Direction
import com.google.gson.internal.FragmentUtils
import app.livedata.observeOnce
import io.reactivex.Flowable
import ordering.OrdersStateListener
import preferences.AppSettings as PreferenceManager
import selection.DirectionCounts
import ticket.IssueTicketsUseCase
import validation.ValidationResult
import java.util.regex.Pattern
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.selvodor.CarSelection
import app.util.submit
import bedding.BeddingNeeded
import carselection.CarBundleReader

/**
 * Holds the passenger rows for one order and turns the car-selection result into an order request.
 * The screen reads state through the LiveData fields below.
 */
class PassengersDataViewModel(

    val passengersDataRouter: PassengerNavigator,
    val preferenceManager: PreferenceManager,
    getAvailableCountriesUseCase: GetAvailableCountriesUseCase,
    val globalPriceCheckUseCase: GlobalPriceCheckUseCase,
    getDocumentsUseCase: GetDocumentsUseCase,
    val getDocumentTypeUseCase: GetDocumentTypeUseCase,
    val placeOrdersUseCase: PlaceOrdersUseCase,
    val getPreOrderInfoUseCase: GetPreOrderInfoUseCase,
    val passengersDataUseCase: PassengersDataUseCase,
    val issueTicketsForOnePassengerUseCase: IssueTicketsUseCase,
    val analyticsManager: AnalyticsManager

    ) : ViewModel() {

    val orders = MutableLiveData<List<PassengerData>>()
    val validState = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val progressState = MutableLiveData<Boolean>()
    val orderState: MutableLiveData<Outcome<OrdersState>> = SingleLiveEvent()
    val navigationEvent: MutableLiveData<Unit> = SingleLiveEvent()
    val messageEvent = SingleLiveEvent<ValidationResult.Invalid>()
    val countriesByCode: MutableLiveData<Map<String, AvailableCountry>>
    val documentsByCode: MutableLiveData<Map<String, DocumentType>>

    var busy = false
    var pending = false
    var passengersByType: Map<PassengerType, NumberOfPassengers>? = null

    @JvmField
    var email: String = ""
    val dataCallback = object : ResultCallback<CarSelectionData> {

        override fun onSuccess(data: CarSelectionData) {
            observeOnce(orders, { passengers ->
                val transformed = passengersDataUseCase(passengers)
                val check = passengersDataUseCase.checkPassengers(transformed)
                if (check == PassengersCheck.Ready) {
                    val ordersData = OrdersData(data, transformed, passengerTypeSelection, passengerForms)
                    if (isAuthorizedOrGuest()) {
                        // Trains with type code "L0" or "L3" go through placeOrderRef and skip the
                        // passenger completeness check below.
                        val placeOrder = if (ordersData.bundler.timetableItem.trainTypeCode == "L0" || ordersData.bundler.timetableItem.trainTypeCode == "L3") {
                            placeOrdersUseCase.placeOrderRef(ordersData)
                        } else {
                            // Every non-null passenger needs sex, birthday and country. Rows with
                            // no passenger are not counted as incomplete.
                            var isCompleted = true
                            transformed.forEach {
                                val passenger = it.passenger
                                if (passenger != null && (passenger.sex == null || passenger.birthday == null || passenger.country == null)) {
                                    isCompleted = false
                                }
                            }
                            if (isCompleted) {
                                placeOrdersUseCase.placeOrder(ordersData)
                            } else {
                                // If any passenger is incomplete, this emits a single Progress
                                // outcome carrying PASSENGER_21 and does not place the order.
                                Flowable.just<Outcome<OrdersState>>(Outcome.Progress(R.string.PASSENGER_21))
                            }
                        }
                        placeOrder
                            .subscribe { orderOutcome -> orderOutcome.updateState() }
                    } else {
                        // Without either token the order goes through the guest path. The checks
                        // run in order, so an empty email is reported before a Cyrillic or format
                        // error.
                        val checkResult = when {
                            email.isEmpty() -> ValidationResult.Invalid(R.string.message_no_email)
                            // A Cyrillic character anywhere in the address is rejected before the
                            // general format check.
                            Pattern.matches(".*\\p{InCyrillic}.*", email) ->
                                ValidationResult.Invalid(R.string.invalid_email_has_cyrillic)
                            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                                ValidationResult.Invalid(R.string.invalid_email_format)
                            else -> ValidationResult.Valid
                        }
                        if (checkResult is ValidationResult.Valid) {
                            placeOrdersUseCase.placeOrderGuest(ordersData, email)
                                .subscribe { orderOutcome -> orderOutcome.updateState() }
                        } else if (checkResult is ValidationResult.Invalid) {
                            // the failed check's message goes to the screen (its toast)
                            messageEvent.value = checkResult
                        }

                    }
                } else if (check == PassengersCheck.NotReady) {
                    // NotReady sends a navigation event and places no order. Any other check
                    // result does nothing.
                    navigationEvent.postValue(Unit)
                }
            })
        }

        override fun onCancelled(data: CarSelectionData) {}

    }

    val activityCallback = object : OrdersStateListener {
        override fun onOpenBasket(activity: Activity) {
            passengersDataRouter.openBasketScreen(activity, false)
        }
    }

    /**
     * Every direction is marked as selected.
     */
    val passengerTypeSelection = Direction.values().map {
        Pair(it, true)
    }.toMap()

    /**
     * Bedding is requested for every direction.
     */
    val beddingNeeded = DirectionCounts { _ ->
        true
    }

    /**
     * These maps are loaded once per ViewModel. They use setValue, so the streams must emit on the
     * main thread.
     */
    init {
        val countriesData = MutableLiveData<Map<String, AvailableCountry>>()
        getAvailableCountriesUseCase.countriesByCode()
                .subscribe(countriesData::setValue)
        countriesByCode = countriesData
        val documentsData = MutableLiveData<Map<String, DocumentType>>()
        getDocumentsUseCase.documentsByCode()
                .subscribe(documentsData::setValue)
        documentsByCode = documentsData
    }

    fun setPassengers(aggregated: Boolean, passengersByType: Map<PassengerType, NumberOfPassengers>) {
        this.passengersByType = passengersByType
        // Unaggregated means one row per passenger, numbered from 1, each with count 1, in map
        // order. For example, 2 ADULT and 1 CHILD give rows 1, 2 and 3 with types ADULT, ADULT and
        // CHILD.
        val types = if (!aggregated) {
            passengersByType.flatMap { (type, amount) ->
                val count = amount.value
                List(count) { type }
            }
                .let {
                    val result = mutableListOf<PassengerData>()
                    it.forEachIndexed { index, passengerType ->
                        result.add(PassengerData(index + 1, passengerType, 1, null, null))
                    }
                    result
                }
        } else {
            // Aggregated means a single ADULT row numbered 1, whose count comes from g_2.r over
            // the whole map.
            PassengerData(1, PassengerType.ADULT, FragmentUtils.getSeatedPassengers(passengersByType), null, null)
                .let { listOf(it) }
        }
        setOrders(types)
    }

    fun isAuthorized() = preferenceManager.hasPrimaryToken()

    /**
     * Either token is enough to place an order directly.
     */
    fun isAuthorizedOrGuest() = isAuthorized() || preferenceManager.hasSecondaryToken()

    fun showErrorDialog(activity: Activity, fragmentManager: FragmentManager, errorMessage: String) =
        ErrorDialog.newInstance(R.string.order_placing_error, errorMessage) {
            // Only this exact message opens the basket from the dialog callback.
            if (errorMessage == getString(R.string.NUMBERED_33)) {
                BasketActivity.start(activity)
            }

        }.show(fragmentManager, ORDER_PLACING_ERROR_TAG)


    fun setOrders(orders: List<PassengerData>) {
        // This uses setValue, so call it on the main thread. The order is valid only when every
        // row has a passenger, and an empty list counts as valid.
        this.orders.value = orders
        orders.map { it.passenger != null }
            .contains(false)
            .not()
            .apply(::setValid)
    }

    fun setValid(valid: Boolean) {
        this.validState.value = valid
    }

    private fun Outcome<OrdersState>.updateState() {
        // A Pending outcome is dropped while the state is already Pending, so repeated Pending
        // emissions do not notify observers again.
        if (this is Outcome.Pending && orderState.value is Outcome.Pending) {
            // Do nothing
        } else {
            orderState.value = this
        }
    }

    companion object {
        private val ORDER_PLACING_ERROR_TAG = "ORDER_PLACING_ERROR_TAG"

        fun isSellingAllowed(viewModel: PassengersDataViewModel, timetableItem: TimetableItem, countriesByCode: Map<String, AvailableCountry>) =
            viewModel.globalPriceCheckUseCase(timetableItem.fromCountryCode, timetableItem.toCountryCode, countriesByCode)

        /**
         * True only when both station codes contain "21" as a substring anywhere.
         */
        fun hasExpressCode21(viewModel: PassengersDataViewModel, timetableItem: TimetableItem) =
            timetableItem.fromStationExp.contains("21") && timetableItem.toStationExp.contains("21")

        /** An order request's [outcome] becomes [viewModel]'s order state (a repeated Pending is dropped). */
        @JvmStatic
        fun handleOutcome(viewModel: PassengersDataViewModel, outcome: Outcome<OrdersState>) = with(viewModel) { outcome.updateState() }

    }

    /**
     * Puts a passenger picked for row [passengerNumber] (from 1) into that row, with the name of its
     * document type, once the rows and the document types are loaded.
     */
    fun displayFareDocumentType(passengerNumber: Int, passengerItem: PassengerItem) {
        observeOnce(orders) { data ->
            observeOnce(documentsByCode) { documents ->
                ApplyDocumentTypes(this, passengerNumber, passengerItem)(data, documents)
            }
        }
    }

    /** Lists the pre-order notices of each direction of a selection (the screen logs them). */
    val preOrdersMapper: GetPreOrderInfoUseCase get() = getPreOrderInfoUseCase

    /** Gives the directions whose carriages the selection holds (its repository maps them). */
    val carriagesInteractor: GetPreOrderInfoUseCase get() = getPreOrderInfoUseCase

    /** The passenger counts the rows were last built for; null until the rows are first built. */
    val numbers: Map<PassengerType, NumberOfPassengers>? get() = passengersByType

    /** Per direction, whether it is part of the order (every direction). */
    val carriageSelection: Map<Direction, Boolean> get() = passengerTypeSelection

    /** Per direction, whether bedding is requested: the header's choice, else [beddingNeeded]. */
    val passengerForms: DirectionCounts get() = DirectionCounts { beddingByDirection[it] ?: beddingNeeded.forDirection(it) }

    /** The passenger rows shown by the screen. */
    val passengers: MutableLiveData<List<PassengerData>> get() = orders

    /** Messages of failed checks, shown as toasts. */
    val errorMessage: SingleLiveEvent<ValidationResult.Invalid> get() = messageEvent

    /** The document types by code, for the rows' document names. */
    val documents: MutableLiveData<Map<String, DocumentType>> get() = documentsByCode

    /**
     * Whether the header's sign-in hint shows: the screen sets it on every resume to "not signed
     * in" (the user may have signed in meanwhile). Whether the order may be placed (every row has
     * its passenger) is [validState].
     */
    val valid = MutableLiveData<Boolean>()

    /** Whether the user is signed in (holds the primary token). */
    @get:JvmName("isSignedIn")
    val isAuthorized: Boolean get() = isAuthorized()

    /** Whether the tickets are issued for one passenger (one aggregated row). */
    val showIssueTicketsForOne: Boolean get() = busy

    /** Whether the user accepted the sale agreement in the footer. */
    @JvmField
    var agreementAccepted = false

    /** Drops the entered passengers; the rows are built again on the next start. */
    fun clearPassengers() {
        passengersByType = null
        setOrders(emptyList())
    }

    /** Bedding chosen in the header tickets, per direction; directions not chosen keep [beddingNeeded]. */
    val beddingByDirection = mutableMapOf<Direction, Boolean>()

    /** Keeps the e-mail typed in the footer (the address of a guest order). */
    fun onPassengerChanged(email: String, adapter: PassengerDataAdapter) {
        this.email = email
        adapter.email = email
    }

    /** The header hint: offers sign-in or the saved passengers for the first row still without one. */
    fun onDocumentClick(click: Unit, fragment: Fragment) {
        val row = orders.value?.firstOrNull { it.passenger == null } ?: return
        val bundler = CarSelection(fragment.requireArguments(), CarBundleReader(), null)
        onTariffClick(row, fragment, bundler.getTimetableItem())
    }

    /** A click on the agreement text turns the agreement switch over. */
    fun onPassengerChecked(click: Unit, adapter: PassengerDataAdapter) {
        agreementAccepted = !agreementAccepted
        adapter.agreementAccepted = agreementAccepted
        adapter.notifyItemChanged(adapter.getFooterPosition())
    }

    /** Fill click: sign-in when not signed in, else the saved passengers for this row. */
    fun onTariffClick(passengerData: PassengerData, fragment: Fragment, timetableItem: TimetableItem) {
        countriesByCode.submit(ShowLoginOrContinue(this, timetableItem, fragment.requireActivity(), passengerData.passengerNumber))
    }

    /** Bedding chosen in a header ticket; kept for this direction. */
    fun onServiceClick(bedding: BeddingNeeded, fragment: Fragment, timetableItem: TimetableItem) {
        beddingByDirection[bedding.direction] = bedding.isBeddingNeeded
    }

    /** Change click: the passenger editor when not signed in, else the saved passengers for this row. */
    fun onEditPassenger(passengerData: PassengerData, fragment: Fragment, bundler: CarSelectionData, args: Bundle) {
        TimetableItemLambda(this, passengerData, bundler.getTimetableItem())(fragment.requireActivity())
    }

    /** Place order: shows the pre-order notices first, or places the order when there are none. */
    fun onContinueClick(click: Unit, fragment: Fragment) {
        val args = fragment.requireArguments()
        PreOrderDialogLambda(this, CarSelection(args, CarBundleReader(), null), args)(fragment.requireActivity().supportFragmentManager)
    }

    /** The agreement switch. */
    fun onAgreementChanged(accepted: Boolean, adapter: PassengerDataAdapter) {
        agreementAccepted = accepted
        adapter.agreementAccepted = accepted
    }

    /** Issue tickets for one passenger: one aggregated row in place of one row per passenger. */
    fun onPassengersCountChanged(
        forOnePassenger: Boolean,
        adapter: PassengerDataAdapter,
        numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>
    ) {
        busy = forOnePassenger
        adapter.issueTicketsForOnePassenger = forOnePassenger
        setPassengers(forOnePassenger, numberOfPassengersByType)
    }

    /** Any order of the request was created (the screen closes). */
    val orderCreated = SingleLiveEvent<Unit>()

    /**
     * Shows a finished order request: success opens the basket (or the state of each order when
     * not all went through) and closes the screen, a failure shows the error dialog, an incomplete
     * passenger its message.
     */
    fun Fragment.handleProgressResult(state: Outcome<OrdersState>, fromSearch: Boolean) {
        when (state) {
            is Outcome.Success -> {
                OrdersStateLambda(this@PassengersDataViewModel, state, fromSearch)(requireActivity().supportFragmentManager, requireActivity())
                orderCreated.value = Unit
            }
            is Outcome.Failure ->
                showErrorDialog(requireActivity(), requireActivity().supportFragmentManager, state.warningErrorMessage.message)
            is Outcome.Progress -> Toast.makeText(requireContext(), state.code, Toast.LENGTH_LONG).show()
            is Outcome.Pending -> Unit
        }
    }

    /** Puts the passenger picked in the saved-passengers list into row [passengerNumber]. */
    fun applyDocumentTypes(passengerNumber: Int, passengerItem: PassengerItem) =
        displayFareDocumentType(passengerNumber, passengerItem)

    /** Whether the screen is busy placing an order; the footer's button is off meanwhile. */
    val busyState = MutableLiveData<Boolean>()

    /** [showErrorDialog] under the name the Java state observer uses. */
    fun showError(activity: Activity, fragmentManager: FragmentManager, errorMessage: String) =
        showErrorDialog(activity, fragmentManager, errorMessage)

    /** While a request runs the form takes no input: [busyState] is its opposite. */
    fun setInteractionEnabled(enabled: Boolean) {
        busyState.value = !enabled
    }

    /** [beddingByDirection] as the Java consumers record the bedding choices. */
    @JvmField
    val directionCounts = DirectionChoices(beddingByDirection)
}
