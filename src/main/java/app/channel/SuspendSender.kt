/*
 * Send-side contract: a suspending send and a close reporting success.
 */
package app.channel

/**
 * 可挂起地发送元素、并可被关闭的发送端。
 */
interface SuspendSender<in E> {
    
    suspend fun sendSuspend(element: E)

    // 以给定原因关闭发送端，原因可为 null
    fun closeSender(cause: Throwable?): Boolean
}
