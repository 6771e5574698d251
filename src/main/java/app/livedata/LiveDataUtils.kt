package app.livedata

import androidx.lifecycle.LiveData

/** The live-data helpers of LiveDataExtensions.kt under the name the Java dispatchers call. */
object LiveDataUtils {

    /** Runs [action] once with the live data's current (or next) value; see [app.livedata.observeOnce]. */
    @JvmStatic
    fun <T> observeOnce(liveData: LiveData<T>, action: (T) -> Unit) = app.livedata.observeOnce(liveData, action)
}
