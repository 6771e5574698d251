package extensions

import android.view.View
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Removes the view from the layout (GONE) when [gone], else shows it. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * Parses [date] in the API's yyyy-MM-dd form and hands the calendar to [format]; a null or
 * malformed date gives an empty text and [format] is not called.
 */
fun parseDate(date: String?, format: (Calendar) -> String): String {
    if (date.isNullOrBlank()) return ""
    return try {
        val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { isLenient = false }.parse(date)
            ?: return ""
        format(Calendar.getInstance().apply { time = parsed })
    } catch (e: ParseException) {
        ""
    }
}
