package app.views

import android.view.View

/** Shows [view] when [visible], else removes it from the layout (GONE). */
fun visibleOrGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
