package app.timetable.sort

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import java.math.BigDecimal
import java.util.Comparator

/**
 * Comparator that puts unavailable for purchase train sections to the end
 * and delegates comparison of other sections to another comparator.
 */
internal class UnavailableLastComparator(private val delegate: Comparator<TimetableItem>) : Comparator<TimetableItem> {
    override fun compare(first: TimetableItem, second: TimetableItem): Int {
        val isUnavailable1 = first.isUnavailable
        val isUnavailable2 = second.isUnavailable
        return when {
            // Two unavailable items tie, so the stable sort keeps their input order.
            isUnavailable1 && isUnavailable2 -> 0
            isUnavailable1 -> 1
            isUnavailable2 -> -1
            else -> delegate.compare(first, second)
        }
    }

    /**
     * compareTo here ignores scale, so a minPrice of 0.00 also
     * matches ZERO_PRICE.
     */
    private val TimetableItem.isUnavailable: Boolean
        get() = minPrice.compareTo(ZERO_PRICE) == 0 || !isTicketSellingAllowed

    companion object {
        private val ZERO_PRICE = BigDecimal(0)
    }
}
