package app.util

import androidx.lifecycle.LiveData
import app.livedata.observeOnce

/**
 * Hands the next available value of this LiveData to [action] once (at once when a value is
 * already set).
 */
fun <T> LiveData<T>.submit(action: (T) -> Unit) = observeOnce(this, action)
