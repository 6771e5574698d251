package app.observers

import android.app.DatePickerDialog
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.railway.model.LoadState
import app.selvodor.BundleSource
import orders.DetailedNumberedOrder
import java.util.Calendar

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
}
