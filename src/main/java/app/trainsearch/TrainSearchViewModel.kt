package app.trainsearch

import androidx.lifecycle.ViewModel
import app.railway.model.Outcome
import app.railway.model.Train
import app.usecase.SearchTrainUseCase

class TrainSearchViewModel(searchTrainUseCase: SearchTrainUseCase) : ViewModel() {

    val queryInput: fj.c_2<String> = fj.a_2()
    val searchResults: io.reactivex.Observable<Outcome<List<Train>>>

    init {
        val queries: io.reactivex.Observable<String> = queryInput.i(io.reactivex.schedulers.Schedulers.io())
        val filtered = si.f_2(queries, j1.d_2.u)
        val distinct = si.d_2(filtered, io.reactivex.internal.functions.Functions.a, io.reactivex.internal.functions.ObjectHelper.a)
        val search = r2.d_2(searchTrainUseCase, 16)
        val bufferSize = io.reactivex.Flowable.bufferSize()
        io.reactivex.internal.functions.ObjectHelper.a(Int.MAX_VALUE, "maxConcurrency")
        io.reactivex.internal.functions.ObjectHelper.a(bufferSize, "bufferSize")
        // A scalar source is mapped directly instead of being merged
        val results: io.reactivex.Observable<Outcome<List<Train>>> = if ((distinct as Any) is ni.g_2<*>) {
            val value = ((distinct as Any) as ni.g_2<*>).call()
            // A null scalar yields si.e.s instead of running a search with a null query.
            if (value == null) si.e.s else si.r.b_2(value, search)
        } else {
            // Passes the same Int.MAX_VALUE and bufferSize that were checked above under
            // maxConcurrency and bufferSize.
            si.g_2(distinct, search, false, Int.MAX_VALUE, bufferSize)
        }
        // searchResults is assigned only here, so both branches above must yield the same result
        // type.
        searchResults = results.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }
}
