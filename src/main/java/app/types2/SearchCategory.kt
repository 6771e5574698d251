package app.types2

/**
 * valueOf accepts exactly these names, so renaming a constant changes which strings parse.
 */
enum class SearchCategory {
    DATE, TRAIN, TRIPS
}
