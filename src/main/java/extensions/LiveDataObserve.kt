package extensions

import androidx.lifecycle.LiveData
import app.livedata.observeOnce

/** Runs [action] once with the live data's current (or next) value; see [observeOnce]. */
fun <T> LiveData<T>.observe(action: (T) -> Unit) = observeOnce(this, action)
