package app.validation

import androidx.annotation.StringRes

/** The outcome of checking what the user typed: valid, or invalid with the message to show. */
sealed class ValidateResult {
    /** The input is accepted. */
    object Valid : ValidateResult()

    /** The input is rejected; [messageId] is the string resource that says why. */
    class Invalid(@StringRes val messageId: Int) : ValidateResult()
}
