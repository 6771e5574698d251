package livedata

import androidx.lifecycle.LiveData

/** Runs [action] with the current value of [liveData] when it holds one. */
fun <T> withValue(liveData: LiveData<T?>, action: (T) -> Unit) {
    liveData.value?.let(action)
}
