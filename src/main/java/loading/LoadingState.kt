package loading

/** Whether a progress dialog is shown, and the message it shows. */
class LoadingState(val loading: Boolean, val message: String? = null) {

    /** The Java callers' form: the third value is the default-arguments mask of the compiled constructor. */
    constructor(loading: Boolean, message: String?, @Suppress("UNUSED_PARAMETER") mask: Int) : this(loading, message)
}
