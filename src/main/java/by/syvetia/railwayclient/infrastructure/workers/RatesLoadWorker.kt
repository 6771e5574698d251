/*
 * Downloads the rates list in JSON format, using the detected or default language code, then saves
 * it with saveRates and logs it. The request is subscribed on the io scheduler, so saving also
 * runs there. Any error yields a failure result without saving.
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
import app.localization.LanguageUtils
import app.order.model.AppDependencies
import app.order.model.saveRates

class RatesLoadWorker(appContext: Context, workParams: WorkerParameters) :
        RxWorker(appContext, workParams) {

    @Inject
    lateinit var loadRatesListUseCase: AppDependencies

    override fun createWork(): Single<Result> {
        // Injection must come before the run block, which reads networkSource from the injected
        // field.
        Application.appComponent.workerComponent().inject(this)
        return loadRatesListUseCase.run {
            networkSource.getRates(LanguageUtils.detectLanguageOrDefault().code,
                    "json", "YOUR_API_KEY")
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess(this::saveRates)
        }.doOnSuccess { Logger.d(this, it.toString()) }
                .map { Result.success() }
                .onErrorReturn { Result.failure() }
    }
}
