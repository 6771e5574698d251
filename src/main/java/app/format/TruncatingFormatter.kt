/*
 * Keeps the first maxLength characters, spaces counted, then delegates; a limit of zero or less
 * gives empty input.
 */
package app.format

class TruncatingFormatter(wrapped: DocumentFormatter, val maxLength: Int) :
    FormatterDecorator(wrapped) {

    override fun format(documentNumber: String): String {
        return wrapped.format(documentNumber.filterIndexed { index, _ -> index < maxLength })
    }

}
