/*
 * Channel that appends elements it cannot hand straight to a receiver to the queue tail as
 * buffered send nodes; onCancelIdempotent later drains those nodes, passing buffered elements to
 * the undelivered-element callback and closing real senders.
 */
package app.channel

import com.google.gson.internal.FragmentUtils
import sync.UndeliveredElementException

/**
 * 以链表队列作为缓冲区的信道：无法直接交付的元素会作为已缓冲的发送节点追加到队列中。
 */
@Suppress("UNCHECKED_CAST")
internal open class ArrayChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {

    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = false
    final override val isFull: Boolean get() = false
    final override val isEmpty: Boolean get() = true

    // 返回 OFFER_SUCCESS 或 Closed
    override fun offerInternal(element: E): Any {
        var result: Any?
        while (true) {
            // Direct hand-off to a waiting receiver; success returns at once.
            result = super.offerInternal(element)
            if (result === FragmentUtils.offerSuccessMarker) {
                return FragmentUtils.offerSuccessMarker
            }
            // Any result other than the two markers ends the loop and must be a Closed node.
            if (result !== FragmentUtils.offerFailedMarker) {
                break
            }
            // 没有接收者可直接交付：把元素作为已缓冲的发送节点追加到队尾，
            // 除非队尾已是等待接收的节点（此时重试）或信道已关闭
            val queue = this.queue
            val node = AbstractSendChannel.SendBuffered(element)
            var receive: OfferQueue<*>? = null
            while (true) {
                // An OfferQueue tail (a waiting receiver or a Closed node) stops the append;
                // otherwise addNext links the node after the tail, and if that fails the tail is
                // read again.
                val prev = queue.prevNode
                if (prev is OfferQueue<*>) {
                    receive = prev
                    break
                }
                if (prev.addNext(node, queue)) {
                    receive = null
                    break
                }
            }
            // Null here means the node was appended.
            if (receive == null) {
                return FragmentUtils.offerSuccessMarker
            }
            // A Closed tail is returned; a waiting receiver restarts the outer loop so direct
            // delivery is tried again.
            if (receive is Closed<*>) {
                return receive
            }
        }
        if (result !is Closed<*>) {
            error("Invalid offerInternal result $result")
        }
        return result
    }

    // 取消时处理已排队的发送节点：已缓冲的元素交给未交付回调，其余发送方收到关闭通知
    override fun onCancelIdempotent(list: Any?, closed: Closed<*>) {
        // list is null, one node, or an ArrayList walked from its end; handler exceptions are
        // chained through callUndeliveredElementHandler and thrown only after every node is
        // handled.
        var exception: UndeliveredElementException? = null
        if (list != null) {
            if (list !is ArrayList<*>) {
                val send = list as ChannelElement
                if (send is AbstractSendChannel.SendBuffered<*>) {
                    val handler = onUndeliveredElement
                    if (handler != null) {
                        exception = FragmentUtils.callUndeliveredElementHandler(handler, send.element as E, null)
                    }
                } else {
                    send.completeClosed(closed)
                }
            } else {
                for (i in list.size - 1 downTo 0) {
                    val send = list[i] as ChannelElement
                    if (send is AbstractSendChannel.SendBuffered<*>) {
                        val handler = onUndeliveredElement
                        exception = if (handler == null) null else FragmentUtils.callUndeliveredElementHandler(handler, send.element as E, exception)
                    } else {
                        send.completeClosed(closed)
                    }
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }
}
