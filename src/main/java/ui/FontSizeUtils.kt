package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

object FontSizeUtils {
    /** A snackbar on [view] with [text], shown for [duration] (a Snackbar.LENGTH_* value); call show() on it. */
    fun showSnackbar(view: View, text: CharSequence, duration: Int): Snackbar = Snackbar.make(view, text, duration)
}
