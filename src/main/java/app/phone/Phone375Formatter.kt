/*
 * Passes only numbers starting with +375 to the delegate; others are returned unformatted.
 */
package app.phone

class Phone375Formatter(delegate: PhoneFormatter) : PhoneFormatDecorator(delegate) {

    override fun format(phone: String): String {
        return if (phone.startsWith("+375")) delegate.format(phone) else phone
    }
}
