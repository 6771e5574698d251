package app.railway.model

import by.syvetia.railwayclient.data.api.dto.ErrorMessage

sealed class Outcome<out U : Any> {
    /**
     * Only Success runs transform. The other states are rebuilt for the new type, keeping their
     * message or code.
     */
    fun <V : Any> map(transform: (U) -> V): Outcome<V> = when (this) {
        is Success -> Success(transform(data))
        is Loading -> Loading()
        is Error -> Error(message, messageRes)
        is Failure -> Failure(warningErrorMessage)
        is Progress -> Progress(code)
        is Pending -> Pending()
        is Error -> Error(code)
    }

    /**
     * By default both listeners are ignored. Success overrides onSuccess and Progress overrides
     * onProgress to call them.
     */
    open fun onSuccess(listener: (U) -> Unit): Outcome<U> = this
    open fun onProgress(listener: (Int) -> Unit): Outcome<U> = this

    class Success<out T : Any>(val data: T) : Outcome<T>() {
        /** [data] under the name the Java mappers read. */
        @JvmField val original: T = data

        override fun onProgress(listener: (Int) -> Unit): Outcome<T> = this

        override fun onSuccess(listener: (T) -> Unit): Outcome<T> = apply {
            listener(data)
        }
    }

    open class Failure<T : Any>(val warningErrorMessage: ErrorMessage) : Outcome<T>() {
        /** [warningErrorMessage] under the name the Java mappers and observers read. */
        @JvmField val error: ErrorMessage = warningErrorMessage
        /** A request that threw: the error's message as the error message. */
        constructor(error: Throwable) : this(ErrorMessage(message = error.message ?: error.toString()))
    }
    class Progress<T : Any>(val code: Int) : Outcome<T>() {

        override fun onProgress(listener: (Int) -> Unit): Outcome<T> = apply {
            listener(code)
        }
    }
    open class Pending<T : Any>() : Outcome<T>()

    /** A request is running (the screens show their progress dialog): a [Pending] state. */
    class Loading<T : Any> : Pending<T>()

    /**
     * A request failed with [message], or with the text resource [messageRes] where no text is at
     * hand: a [Failure] whose error message carries [message] (the resource's text when only
     * [messageRes] is given).
     */
    class Error<T : Any>(val message: String, val messageRes: Int = 0) : Failure<T>(ErrorMessage(message = message)) {
        constructor(messageRes: Int) : this(app.events.config.ResourceUtils.getString(messageRes), messageRes)

        /** The text resource of the failure, as [messageRes]. */
        val code: Int get() = messageRes
    }
}
