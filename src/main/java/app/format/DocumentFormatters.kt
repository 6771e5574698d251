/*
 * Maps document-type codes to chains of formatters, plus a fallback chain. In each chain the
 * truncating step runs first and passes its result inward.
 */
package app.format

class DocumentFormatters {

    /**
     * For ПБ, "AB1234567890" is cut to "AB12345678", then grouped into "AB 12345678".
     */
    val formatters: Map<String, DocumentFormatter> = mapOf(
        "ПБ" to TruncatingFormatter(
            GroupingFormatter(PassthroughFormatter(), groupSizes = listOf(2)),
            maxLength = 10
        ),
        "ПН" to TruncatingFormatter(PassthroughFormatter(), maxLength = 10),
        "ЗП" to TruncatingFormatter(PassthroughFormatter(), maxLength = 9),
        "ПМ" to TruncatingFormatter(
            GroupingFormatter(PassthroughFormatter(), groupSizes = listOf(2)),
            maxLength = 10
        )
    )

    /**
     * Keeps at most 14 characters and inserts no spaces.
     */
    val defaultFormatter: DocumentFormatter =
        TruncatingFormatter(
            PassthroughFormatter(),
            maxLength = 14
        )
}
