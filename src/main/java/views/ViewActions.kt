package views

import android.util.Log

/**
 * Runs a view [action]; an IllegalArgumentException (a view missing from the row, as thrown by a
 * binding) is only logged, as the other view helpers do.
 */
fun runAction(action: Runnable) {
    try {
        action.run()
    } catch (e: IllegalArgumentException) {
        Log.e("ViewExtensions", e.message ?: "")
    }
}
