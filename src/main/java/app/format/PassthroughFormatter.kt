/*
 * Innermost formatter, returning its input unchanged, that ends each chain built here.
 */
package app.format

class PassthroughFormatter : DocumentFormatter {

    override fun format(documentNumber: String): String {
        return documentNumber
    }

}
