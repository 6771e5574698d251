package resources

/**
 * The HTML read back from a web view, cached by key; [HtmlCallback] puts each answer under its
 * entry's key.
 */
class SeatListAdapter {

    val htmlByKey: MutableMap<String, String> = mutableMapOf()

    /** The cache key of one page. */
    class Key(val value: String)
}
