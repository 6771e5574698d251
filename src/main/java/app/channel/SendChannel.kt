/*
 * Send channel type that joins ChannelBase with the SuspendSender contract.
 */
package app.channel

import coroutine.ChannelBase

interface SendChannel<in E> : ChannelBase, SuspendSender<E> {

}
