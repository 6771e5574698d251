/*
 * Caches favourite routes by reading them from the route DAO, saving them through the route
 * source, then passing the saved result to fetchIfNeeded. The outcome is logged, and any error in
 * the chain becomes a failure result.
 */
package by.syvetia.railwayclient.infrastructure.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import app.logging.Logger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.search.RouteTimetableLoader

class FavoriteRoutesCacheWorker(appContext: Context, workParams: WorkerParameters) :
        RxWorker(appContext, workParams) {

    @Inject
    lateinit var cacheFavoriteRoutesUseCase: RouteTimetableLoader

    override fun createWork(): Single<Result> {
        Application.appComponent.workerComponent().inject(this)
        return cacheFavoriteRoutesUseCase.run {
            routeSource.dao().getFavoriteRoutes()
                    .map(routeSource::saveFavoriteRoutes)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(
                            this::fetchIfNeeded
                    )
        }.doOnSuccess { Logger.d(this, it.toString()) }
                .map { Result.success() }
                .onErrorReturn { Result.failure() }
    }
}
