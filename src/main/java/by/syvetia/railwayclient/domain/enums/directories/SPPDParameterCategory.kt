/*
 * Single-letter categories for SPPD parameters, with no data on any entry.
 */
package by.syvetia.railwayclient.domain.enums.directories

@Suppress("KDocMissingDocumentation")
enum class SPPDParameterCategory
{
    E,
    G,
    M,
    P,
    R,
    S,
    T,
    U
}
