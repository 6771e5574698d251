/*
 * Models a filter value as either a known Int or UnknownValue.
 */
package app.filter2

sealed class FilterValue {
    data class Known(val value: Int) : FilterValue()
    object UnknownValue : FilterValue()

}
