/*
 * Turns raw query text into a stream of search outcomes. Text pushed into queryInput is dropped if
 * blank or if equal to the previous query. Each remaining query starts searchTrains, and a newer
 * query cancels the earlier search. Outcomes are delivered on the Android main thread.
 */
package app.trainsearch

import androidx.lifecycle.ViewModel
import app.railway.model.Outcome
import app.railway.model.Train
import app.usecase.SearchTrainUseCase
import app.search2.searchTrains

class TrainSearchViewModel(searchTrainUseCase: SearchTrainUseCase) : ViewModel() {

    /**
     * A PublishSubject does not replay, so text pushed before searchResults is subscribed is lost.
     */
    val queryInput: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()
    val searchResults: io.reactivex.Observable<Outcome<List<Train>>>

    init {
        val queries: io.reactivex.Observable<String> = queryInput.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val filtered = io.reactivex.internal.operators.observable.ObservableFilter(queries, io.reactivex.functions.Predicate { it.isNotBlank() })
        // Example: inputs "A", " ", "A", "AB" search only "A" and then "AB", because the blank is
        // filtered out first and the second "A" then equals the previous value.
        val distinct = io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged<String, String>(filtered, io.reactivex.internal.functions.Functions.identity(), io.reactivex.internal.functions.ObjectHelper.equalsPredicate())
        val search = io.reactivex.functions.Function<String, io.reactivex.Observable<Outcome<List<Train>>>> { searchTrainUseCase.searchTrains(it) }
        val bufferSize = io.reactivex.Flowable.bufferSize()
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // A scalar source is mapped directly instead of being merged
        val results: io.reactivex.Observable<Outcome<List<Train>>> = if ((distinct as Any) is io.reactivex.internal.fuseable.ScalarCallable<*>) {
            val value = ((distinct as Any) as io.reactivex.internal.fuseable.ScalarCallable<String>).call()
            if (value == null) io.reactivex.Observable.empty() else io.reactivex.internal.operators.observable.ObservableScalarXMap.scalarXMap(value, search)
        } else {
            // Passes the same bufferSize that was checked above under bufferSize; each new
            // query replaces the previous search.
            io.reactivex.internal.operators.observable.ObservableSwitchMap<String, Outcome<List<Train>>>(distinct, search, bufferSize, false)
        }
        // observeOn comes last, so subscribers get every outcome on the main thread whatever
        // thread the search emitted on.
        searchResults = results.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
