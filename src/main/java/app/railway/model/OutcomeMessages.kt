package app.railway.model

import by.syvetia.railwayclient.data.api.dto.ErrorMessage

/** The text resource a [Outcome.Progress] carries for the screens' error dialogs: its [Outcome.Progress.code]. */
val Outcome.Progress<*>.errorMessageId: Int get() = code

/** The error of a failed request, whose message the screens show. */
val Outcome.Failure<*>.error: ErrorMessage get() = warningErrorMessage
