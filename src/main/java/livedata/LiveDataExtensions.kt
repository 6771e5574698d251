package livedata

import androidx.lifecycle.MutableLiveData

/** Tells the observers again of the current value, after it was changed in place (sets it anew). */
fun <T> MutableLiveData<T>.notifyObservers() {
    value = value
}
