/*
 * Turns a parsed status message into a posted notification: the status picks both a format string
 * and a channel, and the message parameter fills the format. The text is shown without a title
 * under a freshly generated id.
 */
package app.notification

import app.events.config.ResourceUtils.getString
import app.message.MessageItem
import app.message.MessageItem.MessageStatus
import by.rw.client.R

class OrderNotifier(private val helper: NotificationHelper) {

    fun sendStatusNotification(message: MessageItem) {
        val status = when (message.status) {
            MessageStatus.SUCCESS_PAYMENT -> getString(R.string.success_payment)
            MessageStatus.CANCEL_ORDER -> getString(R.string.cancel_order)
            MessageStatus.REMINDING_PAYMENT -> getString(R.string.payment_remind_text)
            MessageStatus.REMIND -> getString(R.string.remind_text)
        }

        val channel = when (message.status) {
            MessageStatus.SUCCESS_PAYMENT -> "ORDER_SUCCESS_STATUS_CHANNEL_ID"
            MessageStatus.CANCEL_ORDER -> "ORDER_CANCEL_STATUS_CHANNEL_ID"
            else -> "DEFAULT_CHANNEL_ID"
        }

        // Only message.parameter is supplied as an argument, so each status string can use at most
        // one placeholder.
        val content = String.format(status, message.parameter)
        helper.showMessagesNotification(null, content, channel)
    }
}
