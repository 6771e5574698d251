package uiutils

import com.google.android.material.snackbar.Snackbar

/** Tells the user things through a screen's snackbar. */
object Logger {
    /** Shows [snackbar] (if there is one) with [text]. */
    fun showSnackbar(snackbar: Snackbar?, text: CharSequence) {
        snackbar?.showText(text)
    }
}
