package activation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import app.network.flattenResponse
import app.railway.model.LoadState
import app.timetable.ErrorMessages
import app.types2.SearchCategory
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.trips.activation.train.selection.TrainSelectionFragment
import datetime.DateParser
import datetime.DateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date

/** The train chosen for today's activation (null until one is chosen). */
fun ActivationViewModel.getTimetable(): MutableLiveData<TimetableItem> = timetable

/** The route of the ticket as one line, "from – to". */
val ActivationViewModel.dialogLiveData: LiveData<String>
    get() = MediatorLiveData<String>().apply {
        addSource(routeTitles) {
            value = Application.appComponent.context.getString(R.string.divided_with_dash, it.first, it.second)
        }
    }

/** Opens the list of today's trains of the route and loads them. */
fun ActivationViewModel.chooseTrain(fragmentManager: FragmentManager) {
    router.addFragment(fragmentManager, R.id.main_fragment_container, TrainSelectionFragment(), TrainSelectionFragment::class.java.simpleName)
    reloadTimetable()
}

/**
 * Takes the train at [position] of today's trains for the activation and closes the train list;
 * without a selection nothing changes.
 */
fun ActivationViewModel.confirmTrainSelection(position: Int?) {
    val train = position?.let { timetableItems.value?.getOrNull(it) } ?: return
    timetable.value = train
    updateButtonState()
    closeEvent.value = true
}

/** Shows the date picker, from today up to the last day the ticket can be activated for. */
fun ActivationViewModel.onSelectDateClick(context: Context) {
    router.session.showDatePicker(context, this, selectedDate.requireValue(), 0, type)
}

/**
 * Activates the ticket for the selected day: for today on the chosen train, for a later day on
 * the date alone. A ticket can be activated only within one year of its date. The outcome goes to
 * [ActivationViewModel.resultEvent], a failure's text also to [ActivationViewModel.errorEvent].
 */
fun ActivationViewModel.activate() {
    val day: Calendar = selectedDate.requireValue()
    val lastDate = Calendar.getInstance().apply {
        time = date
        add(Calendar.YEAR, 1)
    }
    if (!lastDate.time.after(Date())) {
        val message = ErrorMessages.getMessageByKey("UNNUMBERED_23")
        resultEvent.value = LoadState(LoadState.Status.ERROR, error = Throwable(message))
        errorEvent.value = message
        return
    }
    val category = if (DateUtils.isToday(day)) SearchCategory.TRAIN else SearchCategory.DATE
    val train = if (category == SearchCategory.TRAIN) timetable.value else null
    isLoading.value = true
    resultEvent.value = LoadState(LoadState.Status.LOADING)
    compositeDisposable.add(
        activateTicketUseCase.store.service.activateOrder(
            DateParser.formatIsoDate(day.time), trainId, train?.fromTimeFormatted ?: "", train?.trainNumber ?: "", "YOUR_API_KEY"
        )
            .flattenResponse { category }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoading.value = false
                resultEvent.value = LoadState(LoadState.Status.SUCCESS, it)
            }, {
                isLoading.value = false
                resultEvent.value = LoadState(LoadState.Status.ERROR, error = it)
                errorEvent.value = it.message
            })
    )
}

/** Takes [train] as today's train of the activation. */
fun ActivationViewModel.onTrainSelected(train: TimetableItem) {
    timetable.value = train
    updateButtonState()
}

/** Takes the route's departure and arrival stations; today's trains are those between them. */
fun ActivationViewModel.onRouteSelected(route: Pair<Station, Station>) {
    depStation = route.first
    arrStation = route.second
    routeTitles.value = (app.localization.stationName(route.first) ?: "") to (app.localization.stationName(route.second) ?: "")
}
