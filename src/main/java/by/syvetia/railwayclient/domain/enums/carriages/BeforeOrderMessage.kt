package by.syvetia.railwayclient.domain.enums.carriages

/**
 * Before order messages.
 * @property [M1] №1
 * @property [M2] №2
 * @property [M3] №3
 * @property [M4] №4
 * @property [M5] №5
 */
enum class BeforeOrderMessage
{
    // Entry names M1 to M5 follow the documented numbers one to five.
    M1,
    M2,
    M3,
    M4,
    M5
}
