/*
 * Lists the passenger screen modes; numbered is false only for PROFILE.
 */
package app.passengers.ui

enum class PassengerDataType(val numbered: Boolean) {
    PROFILE(false),
    PASSENGERS_DATA(true),
    UNNUMBERED_PASSENGERS_DATA(true)
}
