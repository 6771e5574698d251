/*
 * Spaces out the digits of a phone number, dropping anything other than digits and '+', before
 * passing the result to the delegate.
 */
package app.phone

class GroupingPhoneFormatter(delegate: PhoneFormatter) : PhoneFormatDecorator(delegate) {

    companion object {
        /**
         * These are counts of digits already emitted: "+375291234567" becomes "+375 29 123 45 67".
         */
        val groupPositions = listOf(3, 5, 8, 10)
    }

    override fun format(phone: String): String {
        // keeps '+' and digits, putting a space before the digits at the group positions
        return delegate.format(phone.toCharArray().fold(Pair("", 0), { acc, c ->
            val withPlus = if (c == '+') acc.first + c else acc.first
            if (c.isDigit())
                (if (acc.second in groupPositions)
                    withPlus + " " + c
                else
                    withPlus + c) to acc.second + 1
            else
                withPlus to acc.second
        }).first)
    }
}
