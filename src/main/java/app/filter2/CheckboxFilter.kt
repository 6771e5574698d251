/*
 * A filter item holding one checked flag; FilterList's default placeholder.
 */
package app.filter2

class CheckboxFilter(val checked: Boolean) : FilterItem
