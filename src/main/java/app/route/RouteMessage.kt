package app.route

/**
 * Сообщение в списке
 * [message] текст сообщения
 */
internal class RouteMessage(message: String) : ListItem {

    /**
     * Messages keep no time, so the given timestamp is dropped.
     */
    override fun setTimestamp(timestamp: Long) {}
}
