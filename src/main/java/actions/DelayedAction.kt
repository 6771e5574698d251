package actions

import android.os.SystemClock
import android.view.View

/**
 * A click listener that acts on one click and ignores further clicks for [interval] ms, so a
 * double tap starts its action once.
 */
abstract class DelayedAction(private val interval: Long = 1000L) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onAction(view)
    }

    /** The click's action. */
    abstract fun onAction(view: View)
}
