package app.search2

import app.localization.LanguageUtils
import app.railway.model.Outcome
import app.railway.model.Train
import io.reactivex.Observable

/**
 * Looks trains up on the server by [trainNumber]: Pending first, then the trains found, or the
 * failure's message.
 */
fun SearchDependencies.searchTrains(trainNumber: String): Observable<Outcome<List<Train>>> =
    database.api.getTrains(LanguageUtils.getDefaultLanguageCode(), trainNumber, "YOUR_API_KEY")
        .toObservable()
        .map { response -> Outcome.Success(executor.convert(response)) as Outcome<List<Train>> }
        .onErrorReturn { error -> Outcome.Error(error.message ?: "") }
        .startWith(Outcome.Pending())
