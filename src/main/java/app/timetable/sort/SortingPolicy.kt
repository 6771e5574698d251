/*
 * Lists the timetable sort orders offered to the user, each with a title string and its own sort.
 * Every constant returns a new list ordered by one TimetableItem field, using a comparator built
 * on compareWith. PRICE also moves unavailable items to the end before it compares prices.
 */
package app.timetable.sort

import androidx.annotation.StringRes
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.rw.client.R

enum class SortingPolicy(@StringRes val titleRes: Int) {
    FROM_TIME(R.string.title_sort_by_from_time) {
        // sortedWith leaves the input list untouched and is stable, so items with equal keys keep
        // their original order.
        override fun sort(list: List<TimetableItem>): List<TimetableItem> {
            return list.sortedWith(ByFromTimeComparator())
        }
    },
    TO_TIME(R.string.title_sort_by_to_time) {
        override fun sort(list: List<TimetableItem>): List<TimetableItem> {
            return list.sortedWith(ByToTimeComparator())
        }
    },
    DURATION(R.string.title_sort_by_duration) {
        override fun sort(list: List<TimetableItem>): List<TimetableItem> {
            return list.sortedWith(ByDurationComparator())
        }
    },
    PRICE(R.string.title_sort_by_price) {
        override fun sort(list: List<TimetableItem>): List<TimetableItem> {
            // Unavailable items, meaning those with a zero price or with selling not allowed, go
            // last. For example, prices 30, 0 and 20 sort to 20, 30, 0.
            return list.sortedWith(UnavailableLastComparator(ByPriceComparator()))
        }
    },
    TRAIN_NUMBER(R.string.title_sort_by_train_number) {
        override fun sort(list: List<TimetableItem>): List<TimetableItem> {
            return list.sortedWith(ByTrainNumberComparator())
        }
    };

    abstract fun sort(list: List<TimetableItem>): List<TimetableItem>

    private class ByToTimeComparator : Comparator<TimetableItem> {
        override fun compare(item1: TimetableItem, item2: TimetableItem): Int =
            item1.compareWith(item2, TimetableItem::toTime)
    }

    private class ByFromTimeComparator : Comparator<TimetableItem> {
        override fun compare(item1: TimetableItem, item2: TimetableItem): Int =
            item1.compareWith(item2, TimetableItem::fromTime)
    }

    private class ByPriceComparator : Comparator<TimetableItem> {
        override fun compare(item1: TimetableItem, item2: TimetableItem): Int =
            item1.compareWith(item2, TimetableItem::minPrice)
    }

    private class ByDurationComparator : Comparator<TimetableItem> {
        override fun compare(item1: TimetableItem, item2: TimetableItem): Int =
            item1.compareWith(item2, TimetableItem::durationInMinutes)
    }

    private class ByTrainNumberComparator : Comparator<TimetableItem> {
        override fun compare(item1: TimetableItem, item2: TimetableItem): Int =
            item1.compareWith(item2, TimetableItem::trainNumber)
    }
}

/**
 * compareValues orders null before any non-null value, so items with a missing field sort first.
 * Both selected values must be comparable with each other, or compareTo throws.
 */
private fun TimetableItem.compareWith(other: TimetableItem, valueSelector: (TimetableItem) -> Comparable<*>?): Int {
    return compareValues(
        valueSelector(this),
        valueSelector(other)
    )
}
