/*
 * Holds an optional from station code and an optional to station code.
 */
package trains

data class MainStationCodes(val from: String?, val to: String?)
