/*
 * Single-method contract turning a phone string into its formatted form.
 */
package app.phone

interface PhoneFormatter {
    fun format(phone: String): String
}
