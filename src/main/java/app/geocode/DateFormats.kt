/*
 * Holds one shared SimpleDateFormat for day.month.year strings in the locale from LanguageUtils;
 * the constructor properties are only stored.
 */
package app.geocode

import app.localization.LanguageUtils
import app.mapping.PaymentRepository
import app.settings.region.RegionPreferences
import java.text.SimpleDateFormat

internal class DateFormats(val api: PaymentRepository, val resources: RegionPreferences) {
    companion object {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", LanguageUtils.getLocaleOrDefault())
    }
}
