package app.task

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * The source that stands in when no directory needs a download (ObservableBuilder): it emits
 * nothing and completes at once.
 */
object EmptyValue : FlowableOnSubscribe<Any> {
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        emitter.onComplete()
    }
}
