package app.search

import app.railway.model.Outcome
import app.timetable4.Timetable
import io.reactivex.functions.Consumer
import io.reactivex.processors.FlowableProcessor
import rx.RxUtils

/**
 * Turns a failed search of [useCase] into a failure of its [subject], with the server's message
 * when the answer carries one. Kind 0 is the timetable search.
 */
class SearchErrorConsumer(
    private val useCase: TrainSearchUseCase,
    private val subject: FlowableProcessor<Outcome<Timetable>>,
    private val kind: Int
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        when (kind) {
            0 -> subject.onNext(Outcome.Failure(RxUtils.errorMessage(error)))
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
