package app.events

import androidx.lifecycle.LiveData
import app.livedata.observeOnce

/** Runs [action] once with the value [liveData] holds (or gets next). */
fun <T> postEvent(liveData: LiveData<T>, action: (T) -> Unit) = observeOnce(liveData, action)
