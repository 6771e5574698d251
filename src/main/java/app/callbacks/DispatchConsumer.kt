package app.callbacks

import app.logging.Logger
import io.reactivex.functions.Consumer

/**
 * An Rx consumer that hands a stream's value to [target], by [kind]:
 * 8 = a failed station search of the search screen: the error is logged and the list kept.
 */
class DispatchConsumer(val target: Any, val kind: Int) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (kind) {
            8 -> Logger.error(target, value)
            else -> throw IllegalArgumentException("DispatchConsumer kind $kind is not handled")
        }
    }
}
