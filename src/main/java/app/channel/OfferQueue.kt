/*
 * Contract for queue nodes that accept a sent element: tryResumeReceive first, then completeOffer.
 */
package app.channel

import sync.ListNode
import sync.Marker

/**
 * 可以直接接收被发送元素的队列节点。
 */
interface OfferQueue<in E> {
    val suspendedSendResult: Any

    fun tryResumeReceive(element: E, prepareOp: ListNode.PrepareOp?): Marker?

    fun completeOffer(element: E)
}
