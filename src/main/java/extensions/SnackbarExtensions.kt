package extensions

import com.google.android.material.snackbar.Snackbar

/** Shows this snackbar, if any, with [text]. */
fun Snackbar?.showWithText(text: String) {
    this?.apply {
        setText(text)
        show()
    }
}
