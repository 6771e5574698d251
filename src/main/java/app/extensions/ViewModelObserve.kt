package app.extensions

import androidx.lifecycle.LiveData

/** Runs [action] with every value of [liveData] from now on (a view model has no lifecycle owner). */
fun <T> observe(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observeForever { action(it) }
}
