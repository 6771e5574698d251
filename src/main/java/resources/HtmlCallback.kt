package resources

import android.webkit.ValueCallback

/**
 * При получении ответа из [wv] необходимо поместить его в кэш
 */
class HtmlCallback<T>(
    private val wv: SeatListAdapter,
    private val entry: SeatListAdapter.Key,
) : ValueCallback<String> {

    /**
     * Caches the returned HTML under entry.value for later lookup.
     */
    override fun onReceiveValue(html: String) {
        wv.htmlByKey[entry.value] = html
    }
}
