/*
 * Constants for SeatCoordinateDTO.st, parcelled by name and restored with valueOf.
 */
package by.syvetia.railwayclient.data.api.dto.carriages

enum class SeatPlacement {
    T, B, M, ST, SB
}
