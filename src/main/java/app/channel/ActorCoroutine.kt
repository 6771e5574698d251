/*
 * Actor coroutine whose channel send side is closed when it ends: with no cause on normal
 * completion, or with the cancellation cause, which is reported only if closing failed and it was
 * unhandled.
 */
package app.channel

import handling.ExceptionHandling
import kotlin.coroutines.CoroutineContext

class ActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : AbstractActor<E>(parentContext, channel, initParentJob = true, active = true), SendChannel<E> {
    override val isActive: Boolean get() = super.isActive

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // 仅当信道未能以该原因关闭且异常尚未被处理时才上报异常
        if (!_channel.closeSender(cause) && !handled) {
            ExceptionHandling.handleCoroutineException(context, cause)
        }
    }

    override fun processResult(result: Unit) {
        _channel.closeSender(null)
    }
}
