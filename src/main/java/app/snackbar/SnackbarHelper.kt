package app.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar
import extensions.setMaxLines
import extensions.showWithText

/** Builds, styles and shows a screen's snackbar in three steps. */
object SnackbarHelper {
    /** A snackbar on [view] (a screen's coordinator), with no text until it is shown. */
    fun create(view: View): Snackbar = ui.createSnackbar(view)

    /** Lets the message wrap to at most [maxLines] lines. */
    fun setStyle(snackbar: Snackbar, maxLines: Int) {
        snackbar.setMaxLines(maxLines)
    }

    /** Shows [snackbar] with [text]. */
    fun show(snackbar: Snackbar, text: String) {
        snackbar.showWithText(text)
    }
}
