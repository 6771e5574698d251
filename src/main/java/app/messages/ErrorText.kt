package app.messages

import app.timetable.ErrorMessages

/** Texts of the errors the orders load signals itself. */
enum class ErrorText {
    /** A source that can't be asked now: no connection. */
    UNAVAILABLE {
        override val message: String? get() = ErrorMessages.getOfflineMessage()
    };

    abstract val message: String?
}
