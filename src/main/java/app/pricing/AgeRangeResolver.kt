/*
 * Gives a country's children ticket age and free ticket age as a pair.
 */
package app.pricing

import app.directory.AvailableCountry
import app.mapping.SettingsRepository
import app.mapping.SettingsRepository.SettingKey.DEFAULT_CHILDREN_TICKET_AGE
import app.mapping.SettingsRepository.SettingKey.DEFAULT_FREE_TICKET_AGE

class AgeRangeResolver(
    val config: SettingsRepository
) {

        /**
         * A country code that is absent from the map, or mapped to null, falls back to both
         * setting defaults; a listed country's own ages are returned even when they are null.
         */
        fun resolveAgeRange(countries: Map<String, AvailableCountry?>, countryCode: String): Pair<Int?, Int?> =
            countries[countryCode]?.run {
                childrenTicketAge to freeTicketAge
            } ?: config.readIntSetting(DEFAULT_CHILDREN_TICKET_AGE) to config.readIntSetting(DEFAULT_FREE_TICKET_AGE)
}
