package testing

import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.RuntimeEnvironment

/**
 * Does what the manifest's androidx.startup provider does on a device (Robolectric runs no content
 * provider): a WorkManager for this test's application, with the application's configuration.
 */
fun initWorkManager() {
    val configuration = (RuntimeEnvironment.getApplication() as Configuration.Provider).workManagerConfiguration
    WorkManagerImpl.setDelegate(
        WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
}
