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
}
