/*
 * Reports soft-keyboard show and hide changes to a callback by watching global layout passes of
 * the activity's content view. The activity lifecycle drives it: the layout listener is attached
 * on resume and detached on pause, so layout changes while paused are not seen. Each layout pass
 * recomputes visibility, and the callback fires only when the result differs from the last known
 * state.
 */
package by.syvetia.railwayclient.infrastructure

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.events.config.ResourceUtils

class KeyboardEventListener(
    private val rootViewOwner: Activity,
    private val callback: (isKeyboardVisible: Boolean) -> Unit
) : LifecycleObserver {

    private val layoutListener = GlobalLayoutListener()

    /**
     * Compares the root view height with the visible window frame; e.g. a 2000 px root with a 1400
     * px frame leaves a 600 px gap, above the 300 px threshold, so the keyboard counts as shown.
     */
    private fun isKeyboardVisible(listener: KeyboardEventListener): Boolean {
        val r = Rect()
        ResourceUtils.contentView(listener.rootViewOwner).getWindowVisibleDisplayFrame(r)
        val activityRoot = ResourceUtils.contentView(listener.rootViewOwner).rootView
        val heightDiff = activityRoot.height - r.height()
        return heightDiff > 0.15 * activityRoot.height // keyboard is taken as shown when it covers more than 15% of the root view height
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerKeyboardEventListener() {
        ResourceUtils.contentView(rootViewOwner).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun unregisterKeyboardEventListener() {
        ResourceUtils.contentView(rootViewOwner).viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }


    private inner class GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Seeded once when the outer listener is constructed, so the first callback comes only
         * after visibility differs from that initial reading.
         */
        var wasKeyboardVisible = isKeyboardVisible(this@KeyboardEventListener)

        override fun onGlobalLayout() {
            val isKeyboardVisible = isKeyboardVisible(this@KeyboardEventListener)
            if (isKeyboardVisible == wasKeyboardVisible) {
                return
            }
            callback.invoke(isKeyboardVisible)
            wasKeyboardVisible = isKeyboardVisible
        }

    }


}
