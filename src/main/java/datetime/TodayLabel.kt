/*
 * Supplies the localized "today" title, which DateUtils' lazy todayLabel reads once.
 */
package datetime

import app.events.config.ResourceUtils
import by.rw.client.R
import kotlin.jvm.functions.Function0

internal object TodayLabel : Function0<String> {
    override fun invoke(): String {
        return ResourceUtils.getString(R.string.title_today)
    }
}
