/*
 * Gets a time value and passes it to saveDeviceTimeOffset. The value comes from a remote time
 * service when the network is up and from the device clock otherwise. Any error in fetching,
 * mapping or saving yields a failure result.
 */
package by.syvetia.railwayclient.infrastructure.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import io.reactivex.Single
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import reactive.mapAction
import app.ui.ApiPreferencesBundle
import app.mapping.connectivity
import app.mapping.service
import app.network.isNetworkAvailable
import app.mapping.ResponseMapper

class NetworkTimeOffsetWorker(appContext: Context, workerParams: WorkerParameters) :
        RxWorker(appContext, workerParams) {

    @Inject
    lateinit var saveDeviceTimeOffsetUseCase: ApiPreferencesBundle

    override fun createWork(): Single<Result> {
        Application.appComponent.workerComponent().inject(this)
        return saveDeviceTimeOffsetUseCase.api.let {
            if (it.connectivity.isNetworkAvailable) {
                val timezoneId = TimeZone.getDefault().id
                it.service.getCurrentTime(timezoneId, "YOUR_TIMEZONE_API_KEY")
                        .mapAction { response -> response }
                        .flatMap { response -> ResponseMapper.TIMESTAMP_TO_TIME.invoke(response) as Single<Long> }
                        .map { timestamp -> timestamp.toLong() }
            } else return@let Single.just(Date().time / 1000)
        }.flatMap(saveDeviceTimeOffsetUseCase::saveDeviceTimeOffset)
                .map { Result.success() }
                .onErrorReturn { Result.failure() }
    }
}
