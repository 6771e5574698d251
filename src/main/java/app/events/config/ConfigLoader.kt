package app.events.config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.StateFlow

object ConfigLoader {
    /** A LiveData holding the flow's current value, readable at once without an observer. */
    fun <T> toLiveData(flow: StateFlow<T>): LiveData<T> = MutableLiveData(flow.value)
}
