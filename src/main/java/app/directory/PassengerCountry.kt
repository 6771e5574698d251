/*
 * Immutable passenger country record with an ISO code, whose fields are Java-visible through
 * JvmField.
 */
package app.directory

import by.syvetia.railwayclient.data.api.dto.directories.PassengerCountryDTO
import datetime.DateParser
import java.text.ParseException

data class PassengerCountry(
    @JvmField
    val id: Int,
    @JvmField
    val updatedOn: Long,
    @JvmField
    val name: String,
    @JvmField
    val isoCode: String,
) {
    /**
     * Builds from the DTO, converting its ISO date-time updatedOn into a Long; ParseException
     * propagates to the caller.
     */
    @Throws(ParseException::class)
    constructor(dto: PassengerCountryDTO) : this(
        dto.id,
        DateParser.parseIsoDateTime(dto.updatedOn),
        dto.name,
        dto.isoCode,
    )
}
