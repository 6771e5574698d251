package app.scheduling

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import by.syvetia.railwayclient.infrastructure.workers.CheckProfileLocaleWorker
import by.syvetia.railwayclient.infrastructure.workers.FavoriteRoutesCacheWorker
import by.syvetia.railwayclient.infrastructure.workers.NetworkTimeOffsetWorker
import by.syvetia.railwayclient.infrastructure.workers.RatesLoadWorker
import by.syvetia.railwayclient.infrastructure.workers.StationsCacheWorker
import java.util.concurrent.TimeUnit

object WorkScheduler {
    /**
     * Kept as a Builder, so every request calls build() and gets its own Constraints.
     */
    val networkConstraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)

    /**
     * Runs daily on a network connection; the tag lets this work be looked up or cancelled by tag.
     */
    val stationsCacheRequest: PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(StationsCacheWorker::class.java, 1L, TimeUnit.DAYS)
            .addTag("stations_cache_worker")
            .setConstraints(networkConstraints.build())
            .build()

    /**
     * Daily with the same network constraint, but it has no tag.
     */
    val ratesLoadRequest: PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(RatesLoadWorker::class.java, 1L, TimeUnit.DAYS)
            .setConstraints(networkConstraints.build())
            .build()

    val favoriteRoutesRequest: OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(FavoriteRoutesCacheWorker::class.java)
            .setConstraints(networkConstraints.build())
            .build()

    /**
     * Left unbuilt so that each enqueueTimeOffsetUpdate call builds a fresh request with a new id.
     */
    val networkTimeOffsetRequest =
        OneTimeWorkRequest.Builder(NetworkTimeOffsetWorker::class.java)
            .setConstraints(networkConstraints.build())

    /**
     * No constraints and no unique name, so every call queues one more run.
     */
    fun enqueueProfileLocaleCheck(context: Context) {
        WorkManager.getInstance(context)
            .enqueue(OneTimeWorkRequest.Builder(CheckProfileLocaleWorker::class.java).build())
    }

    /**
     * REPLACE cancels any pending or running work under this name before queueing the new request.
     */
    fun enqueueTimeOffsetUpdate(context: Context) {
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "update_device_time_offset",
                ExistingWorkPolicy.REPLACE,
                networkTimeOffsetRequest.build()
            )
    }

    /** Verifies the push token (VerifyTokenWorker) once a network is connected; a newer request replaces a pending one. */
    fun scheduleTokenVerificationWorker(context: Context) {
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "verify_token_worker",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(by.syvetia.railwayclient.infrastructure.workers.VerifyTokenWorker::class.java)
                    .setConstraints(networkConstraints.build())
                    .build()
            )
    }

    /**
     * Downloads the reference tables (DirectoriesUpdateWorker) once a network is connected; the worker
     * itself forces a full download when the language changed. KEEP leaves a pending run alone.
     */
    fun enqueueDirectoriesUpdate(context: Context) {
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "update_directories",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest.Builder(by.syvetia.railwayclient.infrastructure.workers.DirectoriesUpdateWorker::class.java)
                    .setConstraints(networkConstraints.build())
                    .build()
            )
    }

    /**
     * The daily work, each under its own unique name: KEEP leaves the period of an already scheduled
     * request alone, so a new start does not queue it twice. The stations work keeps its tag, which
     * TabsActivity observes.
     */
    fun enqueueDailyWork(context: Context) {
        WorkManager.getInstance(context).run {
            enqueueUniquePeriodicWork("stations_cache_worker", ExistingPeriodicWorkPolicy.KEEP, stationsCacheRequest)
            enqueueUniquePeriodicWork("rates_load_worker", ExistingPeriodicWorkPolicy.KEEP, ratesLoadRequest)
        }
    }
}
