package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Runs [action] once with the live data's next value (at once if it holds one), then stops
 * observing.
 */
fun <T> observeOnce(liveData: LiveData<T>, action: (T) -> Unit) {
    liveData.observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            liveData.removeObserver(this)
            action(value)
        }
    })
}

/** [observeOnce] on this live data. */
@JvmName("observeOnceOn")
fun <T> LiveData<T>.observeOnce(action: (T) -> Unit) = observeOnce(this, action)

/** Applies [action] once to the buffer's current (or next) value; see [observeOnce]. */
fun <T> LiveData<T>.postToBuffer(action: (T) -> Unit) = observeOnce(this, action)
