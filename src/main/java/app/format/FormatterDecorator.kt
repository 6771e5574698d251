/*
 * Base for formatters that pass their result to another formatter they hold.
 */
package app.format

abstract class FormatterDecorator(protected val wrapped: DocumentFormatter) : DocumentFormatter
