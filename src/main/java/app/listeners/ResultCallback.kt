package app.listeners

/**
 * Failure is also given a value of type T, the same as success.
 *
 * The two outcomes go by several names across the callers: a positive result is [onSuccess] (also
 * reached as [onDialogAction], [onResult] and [send]; its default hands on to [onConfirm]); a
 * negative one is [onFailure] (its default hands on to [onError], and that to [onPreview]). A
 * callback overrides whichever name it uses.
 */
interface ResultCallback<T> {

    fun onSuccess(value: T) = onConfirm(value)

    fun onFailure(value: T) = onError(value)


    fun onCancelled(value: T) {}

    /** Hands a result on as a success. */
    fun send(value: T) = onSuccess(value)

    fun onConfirm(value: T) {}

    fun onError(value: T) = onPreview(value)

    fun onPreview(value: T) {}

    /** A dialog's positive button, with the arguments the dialog parsed. */
    fun onDialogAction(value: T) = onSuccess(value)

    fun onResult(value: T) = onSuccess(value)
}
