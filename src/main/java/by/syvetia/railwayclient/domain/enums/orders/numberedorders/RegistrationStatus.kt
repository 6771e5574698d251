package by.syvetia.railwayclient.domain.enums.orders.numberedorders

import app.events.config.ResourceUtils

/**
 * Registration status.
 *
 * @property [desc] Description
 * @property [hintMessage] Hint
 * @property [isRegistered] `true` if allowed
 * @property [R] Status not known yet
 * @property [R0] Not registered, may be registered
 * @property [R1] Registered
 * @property [R2] Registration failed
 * @property [R3] Not available for registration
 * @property [R4] Registration in progress
 * @property [R5] Inconsistent document numbers
 */
enum class RegistrationStatus(val isRegistered: Boolean = true)
{
    /**
     * Both arrays below are indexed by ordinal, so entry order must match array order. An array
     * with fewer than seven items throws for later entries.
     */
    R,
    R0,
    /**
     * R1 is the only entry with isRegistered false; all the others take the default true.
     */
    R1(false),
    R2,
    R3,
    R4,
    R5;

    // Fully qualified: the entry R shadows the resource class inside this enum
    val desc get() = ResourceUtils.getStringArray(by.rw.client.R.array.text_registration)[ordinal]

    val hintMessage get() = ResourceUtils.getStringArray(by.rw.client.R.array.registration_hint)[ordinal]
}
