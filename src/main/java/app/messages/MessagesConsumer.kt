package app.messages

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import io.reactivex.functions.Consumer

/**
 * Feeds a stream into [target]: kind 0 posts each loaded list, kind 1 handles a failed load by
 * logging it and posting an empty list.
 */
class MessagesConsumer(private val target: MutableLiveData<*>, private val kind: Int) : Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val data = target as MutableLiveData<Any?>
        when (kind) {
            0 -> data.value = value
            else -> {
                Logger.log(this, "Loading failed: $value")
                data.value = emptyList<Any>()
            }
        }
    }
}
