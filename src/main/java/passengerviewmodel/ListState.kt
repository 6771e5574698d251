package passengerviewmodel

/** A list being loaded: its items, or the string resource of the error that stopped it. */
sealed class ListState<T> {
    class Loaded<T>(val items: List<T>) : ListState<T>()
    class Failed<T>(val errorMessage: Int) : ListState<T>()

    /** Hands the items to [onSuccess] or the error message to [onError]. */
    fun process(onError: (Int) -> Unit, onSuccess: (List<T>) -> Unit) {
        when (this) {
            is Loaded -> onSuccess(items)
            is Failed -> onError(errorMessage)
        }
    }
}
