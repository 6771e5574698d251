package extensions

import com.google.android.material.snackbar.Snackbar

/** Shows this snackbar, if any, with [text]. */
fun Snackbar?.showWithText(text: String) {
    this?.apply {
        setText(text)
        show()
    }
}

/** A snackbar on this layout (a screen's coordinator), with no text until it is shown. */
fun android.view.View.createSnackbar(): Snackbar = ui.createSnackbar(this)

/** Lets the snackbar's message wrap to at most [lines] lines. */
fun Snackbar.setMaxLines(lines: Int) {
    view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = lines
}
