/*
 * Names each selectable region, pairing an administrative-area name with the shorter spelling used
 * for analytics.
 */
package by.syvetia.railwayclient.domain.enums

@Suppress("KDocMissingDocumentation")
enum class Region(val adminArea: String, val analyticsName: String)
{
    CURRENT_LOCATION("", ""),
    BREST("Brest Region", "Brest"),
    VITEBSK("Vitebsk Region", "Viciebsk"),
    GOMEL("Gomel Region", "Homiel"),
    GRODNO("Grodno Region", "Hrodna"),
    MINSK("Minsk Region", "Minsk"),
    MOGILEV("Mogilev Region", "Mahiliou")
}
