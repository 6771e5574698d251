/*
 * Lists the reference directories, from document types to payment systems.
 */
package by.syvetia.railwayclient.domain.enums.directories

@Suppress("KDocMissingDocumentation")
enum class Directory
{
    DocumentTypes,
    PassengerCountries,
    Countries,
    Parameters,
    EripFacilities,
    PaymentSystems
}
