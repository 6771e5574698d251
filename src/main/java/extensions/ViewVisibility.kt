package extensions

import android.view.View

/** Shows the view when [visible], else removes it from the layout (GONE). */
fun View.isVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
