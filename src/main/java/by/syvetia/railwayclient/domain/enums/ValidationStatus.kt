package by.syvetia.railwayclient.domain.enums

/**
 * Any validation status.
 */
sealed class ValidationStatus
{
    /**
     * Success validation status.
     */
    object Success: ValidationStatus()

    /**
     * Error validation status.
     */
    object Error: ValidationStatus()
}
