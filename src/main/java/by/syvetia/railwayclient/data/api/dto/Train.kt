/*
 * Immutable value pairing a train number and type string with its list of station strings.
 */
package by.syvetia.railwayclient.data.api.dto

data class Train(
        val number: String,
        val stations: List<String>,
        val type: String
)
