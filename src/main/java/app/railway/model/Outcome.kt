package app.railway.model

import by.syvetia.railwayclient.data.api.dto.ErrorMessage

sealed class Outcome<out U : Any> {
    /**
     * Only Success runs transform. The other states are rebuilt for the new type, keeping their
     * message or code.
     */
    fun <V : Any> map(transform: (U) -> V): Outcome<V> = when (this) {
        is Success -> Success(transform(data))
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

        override fun onProgress(listener: (Int) -> Unit): Outcome<T> = this

        override fun onSuccess(listener: (T) -> Unit): Outcome<T> = apply {
            listener(data)
        }
    }

    class Failure<T : Any>(val warningErrorMessage: ErrorMessage) : Outcome<T>()
    class Progress<T : Any>(val code: Int) : Outcome<T>() {

        override fun onProgress(listener: (Int) -> Unit): Outcome<T> = apply {
            listener(code)
        }
    }
    class Pending<T : Any>() : Outcome<T>()

    /** A failure given as a string resource id ([code]) to show. */
    class Error<T : Any>(val code: Int) : Outcome<T>()
}
