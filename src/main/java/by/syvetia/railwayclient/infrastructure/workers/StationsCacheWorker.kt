/*
 * Saves station pairs from getCacheStationPairsObject once, guarded by a stored version number.
 * When the stored value is below 3, the pairs are built on the computation scheduler and saved,
 * and then 3 is written. Later runs therefore only log that stations are already cached, and
 * errors return a failure result.
 */
package by.syvetia.railwayclient.infrastructure.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import app.logging.Logger
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.wiring.Dependencies

class StationsCacheWorker(appContext: Context, workParams: WorkerParameters) :
        RxWorker(appContext, workParams) {

    @Inject
    lateinit var cacheStationsFromWebUseCase: Dependencies

    override fun createWork(): Single<Result> {
        Application.appComponent.workerComponent().inject(this)
        return cacheStationsFromWebUseCase.run {
            this.preferences.getString(1)
            if (storage.getInt("loaded asset version") < 3) {
                Single.fromCallable { getCacheStationPairsObject() }
                        .subscribeOn(Schedulers.computation())
                        .flatMap(this::saveStationPairs)
                        .doOnSuccess { _ -> storage.putInt("loaded asset version", 3) }
                        .map { it.toString() }
            } else {
                Single.just("Stations already cached")
            }
        }.doOnSuccess { Logger.d(this, it) }
                .map { Result.success() }
                .onErrorReturn { Result.failure() }
    }
}
