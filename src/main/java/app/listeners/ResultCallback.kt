package app.listeners

/**
 * Failure is also given a value of type T, the same as success.
 */
interface ResultCallback<T> {

    fun onSuccess(value: T)

    fun onFailure(value: T) {}


    fun onCancelled(value: T) {}

    /** Hands a result on as a success. */
    fun send(value: T) = onSuccess(value)
}
