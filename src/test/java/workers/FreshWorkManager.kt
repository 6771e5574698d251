package workers

import androidx.work.impl.WorkManagerImpl

/**
 * WorkManager keeps its one instance in static fields, which outlive a Robolectric test's
 * application (the sandbox's classes stay loaded from test to test). Dropping it lets the next
 * application's start build its own WorkManager, on its own database, as a new process would. Call
 * it before the application is created (tests with `@LazyApplication(LazyLoad.ON)`).
 */
fun freshWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}
