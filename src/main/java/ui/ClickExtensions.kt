package ui

import android.os.SystemClock
import android.view.View

/** Clicks closer than this to the one handled before are ignored. */
private const val DEBOUNCE_MILLIS = 500L

/** Handles a click with [listener] unless the view was clicked within the last half second. */
fun View.setDebouncedClickListener(listener: kotlin.jvm.functions.Function1<View, Unit>) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= DEBOUNCE_MILLIS) {
            lastClick = now
            listener.invoke(it)
        }
    }
}
