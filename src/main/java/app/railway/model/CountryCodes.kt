/*
 * Holds the origin and destination country codes as one value.
 */
package app.railway.model

data class CountryCodes(val fromCountryCode: String, val toCountryCode: String)
