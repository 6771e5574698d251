package ui

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click unless the view was clicked within the last half second. */
fun View.setDebouncedClickListener(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 500L) {
            lastClick = now
            action()
        }
    }
}
