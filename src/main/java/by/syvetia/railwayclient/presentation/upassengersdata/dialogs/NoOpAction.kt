package by.syvetia.railwayclient.presentation.upassengersdata.dialogs

// Default action of ErrorDialog: does nothing.
object NoOpAction : () -> Unit {

    /**
     * A singleton, so every ErrorDialog created without an action shares this one instance.
     */
    override fun invoke() = Unit
}
