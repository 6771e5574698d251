package app.railway.model

/**
 * data and error both default to null, so read state before using either.
 */
class LoadState<DataType>(
    val state: Status,
    val data: DataType? = null,
    val error: Throwable? = null
) {
    enum class Status { SUCCESS, ERROR, LOADING }

    /** The Java callers' form: the fourth value is the default-arguments mask of the compiled constructor (nulls already stand where it marks). */
    constructor(state: Status, data: DataType?, error: Throwable?, @Suppress("UNUSED_PARAMETER") mask: Int?) : this(state, data, error)

    /** The state under the name the Java observers read as a field. */
    @JvmField val status: Status = state
}
