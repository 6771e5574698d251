package errors

import app.timetable.ErrorMessages

/** The message shown for an unexpected failure. */
object ErrorMessageProvider {
    fun getErrorMessage(): String? = ErrorMessages.getGenericErrorMessage()
}
