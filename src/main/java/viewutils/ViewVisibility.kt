package viewutils

import android.view.View

/** Shows the view when [shouldShow] holds, otherwise removes it from the layout (GONE). */
fun View.showIf(shouldShow: Boolean) {
    visibility = if (shouldShow) View.VISIBLE else View.GONE
}
