package messages

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    /** Shows [message] in a short snackbar at the bottom of [view]. */
    fun show(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** A snackbar at the bottom of [view] with the string [resId], shown for [duration]. */
    fun make(view: View, resId: Int, duration: Int): Snackbar = Snackbar.make(view, resId, duration)

    /** A snackbar at the bottom of [view] with [text], shown for [duration]. */
    @JvmStatic
    fun make(view: View, text: CharSequence, duration: Int): Snackbar = Snackbar.make(view, text, duration)
}
