package app.presentation

import androidx.lifecycle.MutableLiveData
import app.railway.model.LoadState
import io.reactivex.functions.Consumer

/** Puts a stream's value into [target] (a LiveData of [LoadState]) as a success. */
class SubscribeSuccess(val target: MutableLiveData<*>, val kind: Int) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as MutableLiveData<LoadState<Any?>>).value = LoadState(LoadState.Status.SUCCESS, value)
    }
}

/** Puts a stream's failure into [target] (a LiveData of [LoadState]) as an error. */
class SubscribeError(val target: MutableLiveData<*>, val kind: Int) : Consumer<Throwable> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(error: Throwable) {
        (target as MutableLiveData<LoadState<Any?>>).value = LoadState(LoadState.Status.ERROR, error = error)
    }
}
