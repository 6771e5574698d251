/*
 * Downloads directory data through a LanguageSubscriber built from the injected use case and the
 * current language, then saves the locale it ran under. The subscriber is told whether the device
 * language differs from the one saved under the preference key. It is wrapped in a Completable and
 * turned into a Single. On success the locale is saved and an update date is forced, while any
 * error becomes a failure result.
 */
package by.syvetia.railwayclient.infrastructure.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import by.syvetia.railwayclient.Application
import io.reactivex.Single
import io.reactivex.Completable
import javax.inject.Inject
import app.localization.LanguageUtils
import app.order.model.LanguageSubscriber
import app.order.model.ResultPair
import preferences.AppSettings

private const val directoriesLocaleKey = "DIRECTORIES_LOCALE"
class DirectoriesUpdateWorker(private val context: Context, workParams: WorkerParameters) :
        RxWorker(context, workParams) {

    @Inject
    lateinit var obtainDirectoriesUseCase: ResultPair

    @Inject
    lateinit var preferenceManager: AppSettings

    override fun createWork(): Single<Result> {
        // Injection through the worker component must run first, because both lateinit fields are
        // read in the steps that follow.
        return Application.appComponent.workerComponent()
                .also { it.inject(this) }
                .let {
                    LanguageUtils.getLocale(context).let { locale ->
                        val directoriesLocaleChanged =
                                locale.language != preferenceManager.prefs.getString(directoriesLocaleKey)
                        // The new language is stored only after the download succeeds, so a failed
                        // download still sees the change on the next run.
                        LanguageSubscriber(
                                obtainDirectoriesUseCase,
                                LanguageUtils.detectLanguage(applicationContext), directoriesLocaleChanged)
                    }
                }.let {
                    // toSingleDefault(true) emits true when the Completable completes, so the
                    // check on result below passes on every success.
                    Completable.create(it).toSingleDefault(true)
                            .doOnSuccess { result ->
                                preferenceManager.prefs.putString(directoriesLocaleKey, LanguageUtils.getLocale(context).language)
                                if (result) preferenceManager.forceUpdateDate()
                            }
                            .map { Result.success() }
                }.onErrorReturn { Result.failure() }
    }
}
