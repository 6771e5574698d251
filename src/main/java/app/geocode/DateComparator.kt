/*
 * Orders PromotionItem objects by activeFrom, parsed with the shared dd.MM.yyyy format, newest
 * first because o2 is compared before o1. Any other element type throws ClassCastException.
 */
package app.geocode

import app.content.model.PromotionItem
import java.util.Comparator

internal class DateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val dateFormat = DateFormats.dateFormat
        return compareValues(
            dateFormat.parse((o2 as PromotionItem).activeFrom).time,
            dateFormat.parse((o1 as PromotionItem).activeFrom).time
        )
    }
}
