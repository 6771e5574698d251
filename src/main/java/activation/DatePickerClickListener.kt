/*
 * Handles a click on the activation screen by sending an activation request for the ViewModel's
 * selected date. It first checks that the ticket date is less than one year old; otherwise it
 * reports an error through resultEvent and errorEvent and sends nothing. For today's date it
 * activates a specific train, using the chosen timetable item's number and departure time. For any
 * other date it activates by date only. Both request streams emit a loading state first and are
 * consumed on the main thread.
 */
package activation

import android.view.View
import app.extensions.observe
import app.mapping.ResponseMapper2
import app.mapping.ResponseTransformer
import app.order.model.ResultObserver
import app.railway.model.LoadState
import app.railway.model.LoadState.Status.ERROR
import app.railway.model.LoadState.Status.LOADING
import app.search.ActivationResultConsumer
import app.timetable.ErrorMessages
import app.types2.SearchCategory
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment
import com.google.gson.internal.withFragmentManager
import datetime.DateParser
import datetime.DateUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Lambda
import java.util.Calendar

internal class DatePickerClickListener(
        private val fragment: ActivationFragment
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.withFragmentManager {
            val manager = this
            with(fragment.viewModel) {
                observe(selectedDate) { date ->
                    isLoading.value = false
                    // Билет можно активировать только в течение года после даты [date]
                    val lastDate = Calendar.getInstance()
                    val now = lastDate.time
                    // this.date is the ViewModel's ticket date, not the picked Calendar; now was
                    // read before this reassignment, so it still holds the current moment.
                    lastDate.time = this.date
                    lastDate.add(Calendar.YEAR, 1)
                    // A limit equal to the current moment also fails. A ticket dated thirteen
                    // months ago gives a limit one month in the past, so the error branch runs and
                    // no request is made.
                    if (!lastDate.time.after(now)) {
                        val info = Throwable(ErrorMessages.getMessage("UNNUMBERED_23"))
                        resultEvent.value = LoadState(ERROR, error =  info)
                        errorEvent.value = ErrorMessages.getMessage("UNNUMBERED_23")
                        isLoading.value = true
                        return@observe
                    }
                    val time = date.time
                    val result = if (DateUtils.isToday(date)) {
                        val currentTimetableItem = timetable.value
                        // Both values stay null when no timetable item is chosen and are then sent
                        // as null.
                        val train = currentTimetableItem?.trainNumber
                        val depTime = currentTimetableItem?.fromTimeFormatted
                        val loading = LoadState<SearchCategory>(LOADING)
                        // concat emits the LOADING state before subscribing to the request, so
                        // observers always see loading first.
                        Flowable.concat(
                                Flowable.just(loading),
                                activateTicketUseCase.repository
                                        .activate(SearchCategory.TRAIN, trainId, DateParser.format(time), depTime, train)
                                        .map(ResponseMapper2.WRAP_CATEGORY)
                        ).observeOn(AndroidSchedulers.mainThread())
                    } else {
                        val loading = LoadState<SearchCategory>(LOADING)
                        // Date-only activation sends no departure time and no train number.
                        Flowable.concat(
                                Flowable.just(loading),
                                activateTicketUseCase.repository
                                        .activate(SearchCategory.DATE, trainId, DateParser.format(time), null, null)
                                        .map(ResponseMapper2.WRAP_CATEGORY)
                        ).observeOn(AndroidSchedulers.mainThread())
                    }
                    // The first argument handles each emitted state; the second handles a stream
                    // error.
                    result.subscribe(
                        ActivationResultConsumer(this, manager, 5),
                        ResultObserver(this, 15)
                    )
                }
            }
        }
    }
}
