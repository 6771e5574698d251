package app.notification

/**
 * Shows a payment-status notification ([title], [text]) on [channelId] under a new id, which is
 * returned so the caller can cancel it.
 */
fun NotificationHelper.createPaymentNotification(title: String?, text: String?, channelId: String): Int {
    val id = idGenerator.nextId()
    showNotification(title, text, channelId, id)
    return id
}
