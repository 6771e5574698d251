/*
 * Contract for turning a raw document number into its display string.
 */
package app.format

interface DocumentFormatter {

    fun format(documentNumber: String): String

}
