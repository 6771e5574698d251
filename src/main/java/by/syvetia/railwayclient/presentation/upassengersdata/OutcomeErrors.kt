package by.syvetia.railwayclient.presentation.upassengersdata

import app.railway.model.Outcome
import by.syvetia.railwayclient.data.api.dto.ErrorMessage

/** The server's error of a failed request, as the orders' state reads it. */
val Outcome.Failure<*>.error: ErrorMessage get() = warningErrorMessage
