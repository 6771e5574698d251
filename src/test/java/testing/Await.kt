package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until [condition] holds (the app's Rx work runs on real threads and posts its
 * results to the main thread), or fails after [timeoutMs].
 */
fun awaitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $timeoutMs ms")
        Thread.sleep(20)
    }
}
