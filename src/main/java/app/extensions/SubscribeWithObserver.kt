package app.extensions

import app.railway.model.Outcome
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes to [single] and hands its result to [observer] as an outcome: Success with the value,
 * or Error with the failure's message.
 */
fun <T : Any> subscribeWithObserver(single: Single<T>, observer: (Outcome<T>) -> Any?): Disposable =
    single.subscribe(
        { value -> observer(Outcome.Success(value)) },
        { error -> observer(Outcome.Error(error.message ?: "")) }
    )

/** The same, for an observer written against the JVM's function interface. */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
@JvmName("subscribeWithFunctionObserver")
fun <T : Any> subscribeWithObserver(single: Single<T>, observer: kotlin.jvm.functions.Function1<Outcome<T>, *>): Disposable =
    subscribeWithObserver(single) { outcome: Outcome<T> -> observer.invoke(outcome) }
