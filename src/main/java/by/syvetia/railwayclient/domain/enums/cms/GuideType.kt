/*
 * Maps each guide type to the lowercase string it is serialized as.
 */
package by.syvetia.railwayclient.domain.enums.cms

@Suppress("KDocMissingDocumentation")
enum class GuideType(val serializedName: String)
{
    SECTIONS("sections"),
    SECTION("section"),
    ELEMENTS("elements"),
    ELEMENT("element")
}
