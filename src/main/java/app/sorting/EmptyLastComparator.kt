/*
 * Wraps another comparator and breaks its ties by whether the name is empty. false sorts before
 * true, so a country with an empty name follows one that has a name.
 */
package app.sorting

import app.directory.PassengerCountry
import java.util.Comparator

class EmptyLastComparator<T : PassengerCountry>(
    private val delegate: Comparator<T>,
    private val countryRank: CountryRank
) : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        var result = delegate.compare(first, second)
        if (result == 0) {
            result = compareValues(
                first.name.isEmpty(), second.name.isEmpty()
            )
        }
        return result
    }
}
