package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A snackbar on [view] (a screen's coordinator layout); its text is set when it is shown. */
fun createSnackbar(view: View): Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)

/** Shows [snackbar] with [message]. */
fun showSnackbar(snackbar: Snackbar, message: CharSequence) {
    snackbar.setText(message)
    snackbar.show()
}
