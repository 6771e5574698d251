package app.search

import app.railway.model.Outcome
import app.timetable4.Timetable
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import io.reactivex.functions.Consumer
import io.reactivex.processors.FlowableProcessor

/**
 * Receives the timetable found by [useCase] for the date and direction [directionBackedDate] and
 * publishes it to the search's [subject] as a success, after the pending state sent at the start.
 */
class SearchResultConsumer(
    private val subject: FlowableProcessor<Outcome<Timetable>>,
    private val useCase: TrainSearchUseCase,
    val directionBackedDate: DirectionBackedDate
) : Consumer<Timetable> {
    override fun accept(timetable: Timetable) {
        subject.onNext(Outcome.Success(timetable))
    }
}
