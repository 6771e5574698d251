/*
 * Abstract queue node for a pending send: the value to deliver, a two-step resume, a close
 * notification and an optional undelivered hook.
 */
package app.channel

import sync.ListNode
import sync.Marker

/**
 * 信道队列中等待交付元素的发送节点。
 */
abstract class ChannelElement : ListNode() {
    abstract val receiveValue: Any?

    abstract fun tryResumeSend(otherOp: ListNode.PrepareOp?): Marker?

    abstract fun completeResumeSend()

    // 信道关闭时调用，通知发送方
    abstract fun completeClosed(closed: Closed<*>)

    // 元素未能交付时调用，默认不做任何事
    open fun onUndelivered() {}
}
