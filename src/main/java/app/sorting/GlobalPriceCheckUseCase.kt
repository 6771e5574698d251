package app.sorting

import app.directory.AvailableCountry

/**
 * Whether a trip between two countries is available for the global price: both countries must be
 * known and marked globalPrice.
 */
class GlobalPriceCheckUseCase {
    operator fun invoke(fromCountryCode: String, toCountryCode: String, countriesByCode: Map<String, AvailableCountry>): Boolean =
        countriesByCode[fromCountryCode]?.globalPrice == true && countriesByCode[toCountryCode]?.globalPrice == true
}
