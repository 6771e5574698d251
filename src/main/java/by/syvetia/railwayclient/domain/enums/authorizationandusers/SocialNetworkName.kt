package by.syvetia.railwayclient.domain.enums.authorizationandusers

/**
 * Social networks names.
 *
 * @property [VK] VK social network type
 * @property [OK] OK social network type
 * @property [FB] Facebook social network type
 * @property [IG] Instagram social network type
 */
enum class SocialNetworkName
{
    // Renaming an entry breaks valueOf lookups of the existing name strings.
    VK,
    OK,
    FB,
    IG
}
