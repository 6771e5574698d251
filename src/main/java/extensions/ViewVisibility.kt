package extensions

import android.view.View

/** Shows the view when [visible], else removes it from the layout (GONE). */
fun View.isVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view (VISIBLE). */
fun View.makeVisible() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout (GONE). */
fun View.makeGone() {
    visibility = View.GONE
}
