package app.livedata

import androidx.lifecycle.LiveData

/** Runs [action] with the first value [liveData] holds or gets (no lifecycle owner needed). */
fun <T> observe(liveData: LiveData<T>, action: (T) -> Unit) = observeOnce(liveData, action)
