package app.observers

import android.app.DatePickerDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.railway.model.LoadState
import app.selvodor.BundleSource
import orders.DetailedNumberedOrder
import java.util.Calendar
import app.board.ObserverDispatcher
import app.events.config.ResourceUtils
import app.railway.model.Outcome
import app.timetable.ErrorMessages
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import carselection.Direction
import carselection.DirectionData
import io.reactivex.disposables.CompositeDisposable

/**
 * Repeating a numbered order from its details: the order to repeat, the date picked for it, and the
 * events the details screen shows (progress, messages, errors, the next booking screen).
 */
class RepeatOrderViewModel(@JvmField val router: OrdersRouter) : ViewModel() {

    /** The order (or the copy holding one ticket) the user repeats. */
    @JvmField
    var orderToRepeat: DetailedNumberedOrder? = null

    /** The date picked for the repeated trip. */
    @JvmField
    val dateSelection = MutableLiveData<Calendar>()

    @JvmField
    val dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerListener(this)

    /** The repeated order reached the basket: the details screen is done. */
    @JvmField
    val finishEvent = SingleLiveEvent<Unit?>()

    @JvmField
    val messageEvent = SingleLiveEvent<String>()

    @JvmField
    val errorMessageEvent = SingleLiveEvent<String>()

    /** The next booking screen's arguments. */
    @JvmField
    val navigationEvent = SingleLiveEvent<BundleSource>()

    /** True while work is in progress. */
    @JvmField
    val stateEvent = MutableLiveData<Boolean>()

    @JvmField
    val electronicRegistrationEvent = SingleLiveEvent<String>()

    /** Runs [action] (a dialog or a step of the flow) now. */
    fun execute(action: Runnable) = action.run()

    fun hideProgress() {
        stateEvent.value = false
    }

    fun postError(error: Throwable) {
        errorMessageEvent.postValue(error.message)
    }

    /** Progress while [state] loads; its data goes to [event], its error to [errorMessageEvent]. */
    fun <T> handleLoadState(event: SingleLiveEvent<T>, state: LoadState<T>) {
        when (state.state) {
            LoadState.Status.LOADING -> stateEvent.value = true
            LoadState.Status.ERROR -> {
                hideProgress()
                errorMessageEvent.value = state.error?.message
            }
            else -> {
                hideProgress()
                state.data?.let { event.value = it }
            }
        }
    }

    /** Opens the booking screen of the repeated trip again, to choose other seats. */
    fun selectNewSeats() {
        navigationEvent.value?.let { navigationEvent.value = it }
    }

    private val disposables = CompositeDisposable()

    /** A picked date starts the repeat of [orderToRepeat] on it. */
    private val dateObserver = ObserverDispatcher(this, 5)

    init {
        dateSelection.observeForever(dateObserver)
    }

    /** Runs [block] with the order to repeat, if one was chosen. */
    fun withOrderToRepeat(block: (DetailedNumberedOrder) -> Unit) {
        orderToRepeat?.let(block)
    }

    /**
     * Looks for the train of [order] between its stations on [date]; found, its booking screen
     * opens ([navigationEvent]) for one passenger, else the error is shown.
     */
    fun showOrderFromArchive(order: DetailedNumberedOrder, date: Calendar?) {
        val day = date ?: return
        val from = order.departureInfo.station ?: return
        val to = order.arrivalInfo.station ?: return
        val component = Application.appComponent
        // The app's date form: the month zero-based as Calendar gives it, the day of week Sunday = 1.
        val backedDate = DirectionBackedDate(by.syvetia.railwayclient.domain.model.Date(day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.DAY_OF_WEEK)), Direction.ONE_WAY)
        stateEvent.value = true
        disposables.add(component.searchUseCaseProvider.get().searchTrains(from, to, backedDate).subscribe({ outcome ->
            when (outcome) {
                is Outcome.Success -> {
                    hideProgress()
                    val item = outcome.data.timetableItems.firstOrNull { it.trainNumber == order.trainInfo.number }
                    if (item == null) {
                        errorMessageEvent.value = ResourceUtils.getString(R.string.error_no_places)
                    } else {
                        val passengers = component.passengerCountAdjusterProvider.get().defaultPassengers()
                        val arguments = CreateOrderActivity.buildArguments(
                            DirectionData(emptyMap(), passengers), backedDate, item, 0, false, false)
                        navigationEvent.value = object : BundleSource {
                            override val bundle = arguments
                        }
                    }
                }
                is Outcome.Failure -> {
                    hideProgress()
                    errorMessageEvent.value = ErrorMessages.localizeError(outcome.warningErrorMessage)
                }
                else -> Unit
            }
        }, {
            hideProgress()
            postError(it)
        }))
    }

    override fun onCleared() {
        dateSelection.removeObserver(dateObserver)
        disposables.clear()
        super.onCleared()
    }

    /** Whether the last failed repeat left the order canceled (set from the order's error code). */
    @JvmField
    var orderCanceled = false
}
