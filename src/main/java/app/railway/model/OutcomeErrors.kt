package app.railway.model

/** A failure as an exception whose message is the server's text. */
val Outcome.Failure<*>.e: Throwable get() = Exception(warningErrorMessage.getText())
