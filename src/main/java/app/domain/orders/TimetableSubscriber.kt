/*
 * Wraps one timetable search as a Flowable source. On each subscription it turns the Calendar into
 * a Date, asks the api of the injected dependencies for the routes, and keeps the trains whose
 * type matches by name, ignoring case. It emits exactly one load state, then completes.
 */
package app.domain.orders

import app.catalog.TrainType
import app.railway.model.LoadState
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import java.util.Calendar

/**
 * Loads the timetable between two stations for one day and emits it as one load state:
 * SUCCESS with the trains of [trainType] only, or ERROR with the failure.
 */
class TimetableSubscriber(
    private val loadTimetableUseCase: UpcomingOrdersDependencies,
    private val departure: Station,
    private val arrival: Station,
    private val date: Calendar,
    private val trainType: TrainType
) : FlowableOnSubscribe<LoadState<List<TimetableItem>>> {

    override fun subscribe(emitter: FlowableEmitter<LoadState<List<TimetableItem>>>) {
        // Calendar.MONTH is zero-based and is passed to Date as it is.
        val day = Date(
            date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
            date.get(Calendar.DAY_OF_WEEK)
        )
        val disposable = loadTimetableUseCase.api.searchRoutes(departure, arrival, day).subscribe({ timetable ->
            val trains = timetable.timetableItems.filter { it.trainType.equals(trainType.name, ignoreCase = true) }
            emitter.onNext(LoadState(LoadState.Status.SUCCESS, trains))
            // Completing right after the single state ends the stream for every subscriber.
            emitter.onComplete()
        }, { error ->
            emitter.onNext(LoadState(LoadState.Status.ERROR, error = error))
            emitter.onComplete()
        })
        // Cancelling the Flowable then also disposes the inner search.
        emitter.setDisposable(disposable)
    }
}
