/*
 * Orders countries by CountryRank.rankOf, so BLR, RUS and UKR come first; countries of equal rank
 * compare as 0.
 */
package app.sorting

import app.directory.PassengerCountry
import java.util.Comparator

class CountryRankComparator<T : PassengerCountry>(
    private val rank: CountryRank
) : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val rank1 = CountryRank.rankOf(rank, first)
        val rank2 = CountryRank.rankOf(rank, second)
        return compareValues(rank1, rank2)
    }
}
