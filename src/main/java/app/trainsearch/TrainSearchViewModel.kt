package app.trainsearch

import androidx.lifecycle.ViewModel
import app.railway.model.Outcome
import app.railway.model.Train
import app.usecase.SearchTrainUseCase

class TrainSearchViewModel(searchTrainUseCase: SearchTrainUseCase) : ViewModel() {

    val queryInput: fj.c_2<String> = fj.a_2()
    val searchResults: gi.l_2<Outcome<List<Train>>>

    init {
        val queries: gi.l_2<String> = queryInput.i(ej.a_2.c)
        val filtered = si.f_2(queries, j1.d_2.u)
        val distinct = si.d_2(filtered, mi.a_2.a, mi.b_2.a)
        val search = r2.d_2(searchTrainUseCase, 16)
        val bufferSize = gi.e.s
        mi.b_2.a(Int.MAX_VALUE, "maxConcurrency")
        mi.b_2.a(bufferSize, "bufferSize")
        // A scalar source is mapped directly instead of being merged
        val results: gi.l_2<Outcome<List<Train>>> = if ((distinct as Any) is ni.g_2<*>) {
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
        searchResults = results.e(hi.a_2.a())
    }
}
