package app.model

/**
 * The class is sealed, so a when over both objects is exhaustive.
 */
sealed class FilterOption {
    object AnyOption : FilterOption()
    object NoneOption : FilterOption()

    companion object {
        /** A field's state when its value passes the check (the match of a validation). */
        val Valid: FilterOption get() = NoneOption

        /** A field's state when its value fails the check. */
        val Invalid: FilterOption get() = AnyOption
    }
}
