/*
 * Returns the number unchanged, so it can end a decorator chain.
 */
package app.phone

class IdentityPhoneFormatter : PhoneFormatter {
    override fun format(phone: String) = phone
}
