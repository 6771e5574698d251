package app.message

import androidx.room.TypeConverter

/**
 * A row of the `messages` table: an order status message received by push. [parameter] is the order
 * it speaks of (column entitySystemIdentifier), [timestamp] the time it was posted (issueTime) and
 * [type] its route (route).
 */
class MessageItem(
    @JvmField val status: MessageStatus,
    parameter: String,
    timestamp: Long,
    type: String
) {
    @JvmField val entitySystemIdentifier: String = parameter
    @JvmField val issueTime: Long = timestamp
    @JvmField val route: String = type

    /** 0 until Room has stored the row. */
    @JvmField var id: Int = 0

    val parameter: String get() = entitySystemIdentifier

    /** A trip reminder's message: the train number, the time it was made and the route "from - to". */
    constructor(messageStatus: MessageStatus, trainNumber: String, infoMessage: String, dateTimeUtc: Long) :
        this(messageStatus, trainNumber, dateTimeUtc, infoMessage)

    /** The order or train the message speaks of, shown as the first argument of its text. */
    val title: String get() = entitySystemIdentifier

    /** The route, shown as the second argument of a reminder's text. */
    val details: String get() = route

    /** When the message was posted, in epoch milliseconds. */
    val timestamp: Long get() = issueTime

    /** What a row shows: two messages with equal content need no rebind. */
    val content: String get() = "$status|$entitySystemIdentifier|$issueTime|$route"

    /**
     * What a message reports; [code] is the first part of the push's messageCode. A trip reminder
     * ([REMIND]) is made on the device when its alarm goes off, and no push carries it.
     */
    enum class MessageStatus(val code: String?) {
        SUCCESS_PAYMENT("SUCCESS_PAYMENT"),
        CANCEL_ORDER("CANCEL_ORDER"),
        REMINDING_PAYMENT("REMINDING_PAYMENT"),
        REMIND(null);

        /** The value stored in the status column. */
        @JvmField val value: String = name

        /** Room's converter of the status column. */
        class MessageStatusConverter {
            @TypeConverter
            fun fromStatus(status: MessageStatus?): String? = status?.value

            @TypeConverter
            fun toStatus(value: String?): MessageStatus? = value?.let { MessageStatus.valueOf(it) }
        }
    }
}
