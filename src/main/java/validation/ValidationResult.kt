package validation

import androidx.annotation.StringRes

/** The outcome of an input check: valid, or invalid with the message to show. */
sealed class ValidationResult {
    object Valid : ValidationResult()

    data class Invalid(@StringRes val messageRes: Int) : ValidationResult() {
        /** The message itself, as the screens show it (PassengersDataFragment's toast). */
        override fun toString(): String = app.events.config.ResourceUtils.getString(messageRes)
    }
}
