/*
 * Keeps at most the first 17 characters of the input, then hands that prefix to the delegate.
 */
package app.phone

class PhoneTruncator(delegate: PhoneFormatter) : PhoneFormatDecorator(delegate) {

    override fun format(phone: String) = delegate.format(
            phone.toCharArray().foldIndexed("") { i, acc, c ->
                if (i < 17) {
                    acc + c
                } else {
                    acc
                }
            })
}
