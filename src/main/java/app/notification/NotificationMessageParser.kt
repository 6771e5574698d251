/*
 * Turns a push payload into a MessageItem from its messageCode entry. The text before the dot must
 * equal some MessageStatus code, the text after it becomes the parameter, and post becomes the
 * timestamp.
 */
package app.notification

import app.message.MessageItem
import app.message.MessageItem.MessageStatus

class NotificationMessageParser {

    @Throws(IllegalArgumentException::class)
    fun parseStatus(map: Map<String, String>, post: Long): MessageItem {
        val messageCode = map["messageCode"] ?: throw IllegalArgumentException("")
        // Exactly one dot is required: "a.b" passes, "a.b.c" throws.
        val split = messageCode.split(".")
        if (split.size != 2) {
            throw IllegalArgumentException("MessageCode should contain 2 parameters delimited by \".\"")
        }

        val statusParam = split[0]
        val status = MessageStatus.values().firstOrNull { it.code == statusParam }
                ?: throw IllegalArgumentException("Unknown status: $statusParam")

        return MessageItem(
                status = status,
                parameter = split[1],
                timestamp = post,
                type = ""
        )
    }

}
