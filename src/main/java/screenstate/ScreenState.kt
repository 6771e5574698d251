package screenstate

/** The basket screen's state after an ERIP offer: [offerShown] while the offer dialog is open. */
class ScreenState(val offerShown: Boolean = true)

fun createScreenState(): ScreenState = ScreenState()
