/*
 * Holds the state of the ticket activation screen as LiveData and reloads the train timetable
 * whenever a date is picked. A date chosen in the picker is stored in selectedDate.
 * updateButtonState then derives the button label and enabled flag from it. reloadTimetable starts
 * a fresh timetable stream for the stored stations, train type and that date. All timetable
 * subscriptions live in compositeDisposable, which is emptied before each reload and when the
 * ViewModel is cleared.
 */
package activation

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.catalog.TrainType
import app.domain.orders.TimetableSubscriber
import app.domain.orders.UpcomingOrdersDependencies
import app.domain.orders.UserOrdersHolder
import app.extensions.observe
import app.livedata.NonNullLiveData
import app.livedata.SingleLiveEvent
import app.order.model.StateObserver
import app.railway.model.LoadState
import app.types2.SearchCategory
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.domain.model.orders.DetailedUnnumbered
import by.rw.client.R
import com.google.gson.internal.resourceString
import datetime.DateUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date

class ActivationViewModel(
        val type: Int,
        val router: ActivationRequest,
        val activateTicketUseCase: UserOrdersHolder,
        val loadTimetableUseCase: UpcomingOrdersDependencies,
)
        : ViewModel(),
        DatePickerDialog.OnDateSetListener {

    var trainId: Long = 0
    val compositeDisposable = CompositeDisposable()
    var depStation = Station()
    var arrStation = Station()
    var passenger = DetailedUnnumbered.Passenger()
    var trainType = TrainType.CITY
    var date: Date = Date()
    val routeTitles = MutableLiveData<Pair<String, String>>()
    /**
     * Seeded with the current moment, so requireValue in reloadTimetable has a value even before
     * any date is picked.
     */
    val selectedDate = NonNullLiveData<Calendar>(Calendar.getInstance())
    val timetable: MutableLiveData<TimetableItem> by lazy { MutableLiveData<TimetableItem>() }
    val timetableItems = MutableLiveData<List<TimetableItem>>()
    /**
     * Pair of button label and enabled flag; it starts empty and disabled until updateButtonState
     * writes to it.
     */
    val buttonState = NonNullLiveData("" to false)
    val closeEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String>()
    val resultEvent = SingleLiveEvent<LoadState<SearchCategory>>()
    val isLoading = MutableLiveData(true)

    /**
     * Stops any timetable load still running once the ViewModel is destroyed.
     */
    override fun onCleared() = compositeDisposable.clear()

    /**
     * Three cases: today with a chosen train gives an enabled activate-train label, today without
     * a train gives a disabled not-chosen label, and any other day gives an enabled activate-date
     * label.
     */
    fun updateButtonState() {
        observe(selectedDate) { date ->
            if (DateUtils.isToday(date)) {
                if (timetable.value != null) {
                    buttonState.value = resourceString(Application.appComponent.context, R.string.message_activate_train) to true
                } else {
                    buttonState.value = resourceString(Application.appComponent.context, R.string.message_train_not_chosen) to false
                }
            } else {
                buttonState.value = resourceString(Application.appComponent.context, R.string.message_activate_date) to true
            }
        }
    }

    fun reloadTimetable() {
        // Disposing the previous subscriptions first keeps a slower, earlier load for another date
        // from overwriting the newer result.
        compositeDisposable.clear()
        val scheduler = AndroidSchedulers.mainThread()
        val selectDate = selectedDate.requireValue()
        // LATEST keeps only the newest pending timetable emission when the consumer lags, and
        // results are moved to the main thread before they reach the observer.
        val timetableObservable = Flowable.create(
                TimetableSubscriber(
                        loadTimetableUseCase,
                        depStation,
                        arrStation,
                        selectDate,
                        trainType
                ),
                BackpressureStrategy.LATEST
        ).observeOn(scheduler)
        val disposable = timetableObservable.subscribe(StateObserver(this, 8))
        compositeDisposable.add(disposable)
    }

    /**
     * The picker delivers a zero-based month, which is passed unchanged to createDate; the button
     * state is recomputed before the timetable reload begins.
     */
    override fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        selectedDate.value = DateUtils.createDate(year, month, day)
        updateButtonState()
        reloadTimetable()
    }
}
