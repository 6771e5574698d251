/*
 * Orders (position, item) pairs by ascending position and ignores the item, so equal positions
 * compare as equal.
 */
package app.editablelist

import app.route.ListItem

class PairKeyComparator : Comparator<Pair<Int, ListItem>> {

    override fun compare(o1: Pair<Int, ListItem>, o2: Pair<Int, ListItem>): Int {
        return compareValues(o1.first, o2.first)
    }
}
