/*
 * Builds a route title and adds the localized "except" phrase and the excluded station when there
 * is one.
 */
package trains

import android.content.Context
import by.rw.client.R

// Класс, отвечающий за форматирование маршрута
class RouteTitleFormatter(private val context: Context) {
    fun format(source: TitleSource): String {
        val stringBuilder = StringBuilder(source.title)
        // An empty station leaves the title as it is; title "A" and station "C" give "A", then the
        // except text, a space and "C".
        source.excludedStation.takeIf { it.isNotEmpty() }?.let {
            stringBuilder
                    .append(context.getString(R.string.title_except))
                    .append(" ")
                    .append(it)
        }
        return stringBuilder.toString()
    }
}
