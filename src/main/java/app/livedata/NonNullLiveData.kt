package app.livedata

import androidx.lifecycle.MutableLiveData

/** A mutable live data that starts with a value and hands out a non-null [getValue]. */
open class NonNullLiveData<T : Any>(initialValue: T) : MutableLiveData<T>(initialValue) {

    override fun getValue(): T = super.getValue()!!

    /** The current value (never null). */
    fun requireValue(): T = value
}
