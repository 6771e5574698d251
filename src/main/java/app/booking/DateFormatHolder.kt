/*
 * Holds one yyyy-MM-dd SimpleDateFormat in the default locale; SimpleDateFormat is not
 * thread-safe.
 */
package app.booking

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatHolder {
	val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
}
