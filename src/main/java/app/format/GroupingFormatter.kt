/*
 * Drops any existing spaces from a document number, inserts new ones at fixed positions, then
 * delegates.
 */
package app.format

class GroupingFormatter(wrapped: DocumentFormatter, val groupSizes: List<Int>) :
    FormatterDecorator(wrapped) {

    override fun format(documentNumber: String): String {
        var countSymbolsWithoutSpaces = 0
        var formattedNumber = ""
        for (symbol in documentNumber) {
            if (symbol != ' ') {
                // Values are zero-based counts of non-space characters, not group lengths, so
                // listOf(2) turns "AB123" into "AB 123".
                if (countSymbolsWithoutSpaces in groupSizes) {
                    formattedNumber += ' '
                }
                formattedNumber += symbol
                countSymbolsWithoutSpaces++
            }
        }

        return wrapped.format(formattedNumber)
    }
}
