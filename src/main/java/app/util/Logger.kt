package app.util

import io.reactivex.functions.Function

/** Zip combiners shared by the repositories. */
object Logger {
    /** The zipped results, in source order, as a list. */
    @JvmField
    val ZIP_TO_LIST: Function<Array<Any>, List<Any>> = Function { results -> results.toList() }
}
