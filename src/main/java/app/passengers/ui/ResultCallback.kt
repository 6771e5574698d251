/*
 * Generic callback that reports a success flag plus an optional result object, which may be null.
 */
package app.passengers.ui

interface ResultCallback<T> {
    fun onResult(success: Boolean, obj: T?)
}
