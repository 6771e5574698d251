package app.callbacks

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.BiConsumer

/**
 * Puts a request's result into [liveData]; a failed request leaves null there. [kind] tells which
 * request of the view model this is (3: the document types).
 */
class CallbackAdapter<T>(
    private val liveData: MutableLiveData<T?>,
    val kind: Int,
) : BiConsumer<T?, Throwable?> {
    override fun accept(result: T?, error: Throwable?) {
        liveData.value = result
    }
}
