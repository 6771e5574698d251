/*
 * Filter item holding one enabled flag; FilterList's loading placeholder.
 */
package app.filter2

class ToggleFilter(val enabled: Boolean) : FilterItem
