/*
 * Pairs a directory, stored as an integer, with the time it was last updated, stored as a Long;
 * the DTO constructor looks the integer up from the directory name and parses the ISO date-time.
 */
package app.railway.model

import app.filter.EnumNames
import by.syvetia.railwayclient.data.api.dto.directories.DirectoryUpdateDTO
import datetime.DateParser

data class DirectoryUpdate(@JvmField val directory: Int, @JvmField val lastUpdatedOn: Long) {

    constructor(dto: DirectoryUpdateDTO): this(
        EnumNames.directoryFromName(dto.directory),
        DateParser.parseIsoDateTime(dto.lastUpdatedOn)
    )

    override fun toString(): String {
        // Prints the directory by name rather than by its integer.
        return "DirectoryUpdate(directory=${EnumNames.directoryName(directory)}, lastUpdatedOn=$lastUpdatedOn)"
    }
}
