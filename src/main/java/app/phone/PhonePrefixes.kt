/*
 * Exposes a fixed list of two prefixes: "+" and "+375".
 */
package app.phone

class PhonePrefixes {
    val prefixes = listOf("+", "+375")
}
