/*
 * Send node that also runs an undelivered-element callback when it is removed from the queue;
 * exceptions from the callback go to the coroutine exception handler of the sender's context.
 */
package app.channel

import com.google.gson.internal.FragmentUtils
import coroutine.CancellableContinuation
import handling.ExceptionHandling

class UndeliveredSend<E>(
    element: E,
    cont: CancellableContinuation<Unit>,
    @JvmField val onUndeliveredElement: (E) -> Unit,
) : SendContinuation<E>(element, cont) {

    override fun onUndelivered() {
        val context = cont.context
        // 调用未交付回调，回调抛出的异常交给协程异常处理
        val exception = FragmentUtils.callUndeliveredElementHandler(onUndeliveredElement, element, null)
        if (exception != null) {
            ExceptionHandling.handleCoroutineException(context, exception)
        }
    }


    /**
     * The callback runs only after super.remove succeeds.
     */
    override fun remove(): Boolean {
        if (!super.remove()) return false
        onUndelivered()
        return true
    }
}
