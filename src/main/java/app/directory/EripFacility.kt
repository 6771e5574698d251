/*
 * Immutable facility record whose fields are exposed to Java as plain fields via JvmField.
 */
package app.directory

import by.syvetia.railwayclient.data.api.dto.directories.EripFacilityDTO
import datetime.DateParser
import java.text.ParseException

data class EripFacility(
    @JvmField
    val id: Int,
    @JvmField
    val updatedOn: Long,
    @JvmField
    val type: String,
    @JvmField
    val name: String,
    @JvmField
    val url: String,
) {
    /**
     * Converts the DTO by parsing its ISO date-time text into the Long updatedOn; the declared
     * ParseException propagates to the caller.
     */
    @Throws(ParseException::class)
    constructor(dto: EripFacilityDTO) : this(
        dto.id,
        DateParser.parseIsoDateTime(dto.updatedOn),
        dto.type,
        dto.name,
        dto.url,
    )
}
