/*
 * Send node holding one element and the suspended sender's continuation; delivery resumes that
 * continuation with Unit, while closing resumes it with the close cause or a ChannelClosedError.
 */
package app.channel

import coroutine.CancellableContinuation
import coroutine.DebugUtils
import errors.ChannelClosedError
import sync.ListNode
import sync.Marker
import tokens.Tokens
import kotlin.coroutines.resumeWithException

open class SendContinuation<E>(
    @JvmField val element: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : ChannelElement() {

    override val receiveValue: E get() = element

    override fun completeClosed(closed: Closed<*>) =
        cont.resumeWithException(closed.closeCause ?: ChannelClosedError("Channel was closed"))

    /**
     * A null from cont.tryResume is passed on as null; otherwise RESUME_TOKEN is returned for
     * completeResumeSend to use.
     */
    override fun tryResumeSend(otherOp: ListNode.PrepareOp?): Marker? {
        if (cont.tryResume(Unit, null) == null) {
            return null
        }
        return Tokens.RESUME_TOKEN
    }

    // for debugging
    override fun toString(): String = "${javaClass.simpleName}@${DebugUtils.hexAddress(this)}($element)"

    override fun completeResumeSend() {
        cont.completeResume(Tokens.RESUME_TOKEN)
    }
}
