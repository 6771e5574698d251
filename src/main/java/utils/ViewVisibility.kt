package utils

import android.view.View

/** The view is shown (VISIBLE); setting false removes it from the layout (GONE). */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
