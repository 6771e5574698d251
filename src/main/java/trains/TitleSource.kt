/*
 * Gives a title and an excluded station name, which may be empty.
 */
package trains

interface TitleSource {

    val title: String

    val excludedStation: String
}
