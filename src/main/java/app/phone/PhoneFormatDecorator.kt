/*
 * Base for formatters that wrap another formatter held as delegate.
 */
package app.phone

abstract class PhoneFormatDecorator(val delegate: PhoneFormatter) : PhoneFormatter
