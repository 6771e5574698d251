/*
 * Holds a single PhoneFormatter, exposed read-only as formatter.
 */
package app.phone

class PhoneFormatterHolder(val formatter: PhoneFormatter)
