/*
 * Ranks passenger countries: ISO codes BLR, RUS and UKR get 0, and every other country gets 1.
 */
package app.sorting

import app.directory.PassengerCountry

class CountryRank {
    companion object {

        fun rankOf(rank: CountryRank, country: PassengerCountry): Int {
            return when (country.isoCode) {
                "BLR", "RUS", "UKR" -> 0
                else -> 1
            }
        }
    }
}
