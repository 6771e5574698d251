package app.route

/**
 * An entry of the favourites and recent-search lists (route queries, favourite trains, messages).
 * The list stamps an entry with the time it was saved.
 */
interface ListItem {

    fun setTimestamp(timestamp: Long)
}
