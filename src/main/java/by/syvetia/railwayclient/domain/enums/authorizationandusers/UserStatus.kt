package by.syvetia.railwayclient.domain.enums.authorizationandusers

/**
 * User status.
 *
 * @property [A] is active
 * @property [D] is deleted
 * @property [L] blocked
 */
enum class UserStatus
{
    // Name lookups are case-sensitive: valueOf("a") throws IllegalArgumentException.
    A,
    D,
    L
}
