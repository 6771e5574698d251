package by.syvetia.railwayclient.domain.enums.authorizationandusers

/**
 * Types of user registration.
 *
 * @property [O] User registration type is new online order
 * @property [S] User registration type is online order booking service
 * @property [A] User registration type is user authorization
 */
enum class RegistrationType
{
    // These single-letter names are matched through name() and valueOf, so keep the exact
    // spelling.
    O,
    S,
    A
}
