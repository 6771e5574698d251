/*
 * Base list node for queue entries that take sent elements directly; sends to it report the
 * offer-success marker, and subclasses handle closing.
 */
package app.channel

import com.google.gson.internal.FragmentUtils
import sync.ListNode

/**
 * 挂在信道队列中、等待接收元素的节点基类。
 */
internal abstract class AbstractSendElement<in E> : OfferQueue<E>, ListNode() {

    open fun getOnCloseHandler(element: @UnsafeVariance E): ((Throwable) -> Unit)? = null

    override val suspendedSendResult: Any get() = FragmentUtils.offerSuccessMarker

    // 信道关闭时调用
    abstract fun resumeClosed(closed: Closed<*>)
}
