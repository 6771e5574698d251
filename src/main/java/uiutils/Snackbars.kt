package uiutils

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A short snackbar on this view, without text yet. */
fun View.snackbar(): Snackbar = Snackbar.make(this, "", Snackbar.LENGTH_SHORT)

/** Shows the snackbar with [text]. */
fun Snackbar.showText(text: CharSequence) {
    setText(text)
    show()
}
