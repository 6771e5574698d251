/*
 * Enumerates CURRENT_LOCATION and six regions, each pairing a display name with a separate API
 * name.
 */
package app.model

enum class Region(val displayName: String, val apiName: String) {
    CURRENT_LOCATION("", ""),
    BREST("Brest Region", "Brest"),
    VITEBSK("Vitebsk Region", "Viciebsk"),
    GOMEL("Gomel Region", "Homiel"),
    GRODNO("Grodno Region", "Hrodna"),
    MINSK("Minsk Region", "Minsk"),
    MOGILEV("Mogilev Region", "Mahiliou");
}
