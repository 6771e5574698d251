package app.model

/**
 * The class is sealed, so a when over both objects is exhaustive.
 */
sealed class FilterOption {
    object AnyOption : FilterOption()
    object NoneOption : FilterOption()
}
