/*
 * Receive side of a channel: a suspending receive returning ChannelResult, plus cancellation.
 */
package app.channel

import java.util.concurrent.CancellationException

interface ReceiveChannel<out E> {

    suspend fun receiveCatching(): ChannelResult<E>

    fun cancel(cause: CancellationException)
}
