/*
 * Drops everything before the first '+', so "tel +375" gives "+375", and input without '+' becomes
 * just "+", before delegating.
 */
package app.phone

class PlusPhoneFormatter(delegate: PhoneFormatter) : PhoneFormatDecorator(delegate) {

    override fun format(phone: String): String {
        val formatted = phone.toCharArray().fold(Pair("", false), { acc, c ->
            if (c == '+') Pair(acc.first + c, true)
            else if (acc.second) Pair(acc.first + c, true)
            else acc
        }).first
        return delegate.format(if (formatted.isEmpty()) formatted + "+" else formatted)
    }
}
