package app.routes.transfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.obrorel.TransfersInteractor
import app.railway.model.Outcome
import app.railway.model.RoutesWithTransfer
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Searches the routes with transfers between the two stations of [stations] on the date of
 * [directionBackedDate] once it is built. [results] gives Pending while loading, then Success with
 * the routes, or Progress (no_routes_with_transfer_error) when none are found or the search fails.
 */
class RoutesWithTransfersViewModel(
    val stations: Pair<Station?, Station?>,
    val directionBackedDate: DirectionBackedDate,
    val router: RoutesWithTransfersRouter,
    val transfersInteractor: TransfersInteractor
) : ViewModel() {

    private val resultsLiveData = MutableLiveData<Outcome<RoutesWithTransfer>>()
    val results: LiveData<Outcome<RoutesWithTransfer>> get() = resultsLiveData

    private var job: Disposable? = null

    init {
        load()
    }

    fun load() {
        val from = stations.first
        val to = stations.second
        if (from == null || to == null) {
            resultsLiveData.value = Outcome.Progress(R.string.no_routes_with_transfer_error)
            return
        }
        cancelJob()
        resultsLiveData.value = Outcome.Pending()
        job = transfersInteractor.getRoutesWithTransfers(from, to, directionBackedDate.date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ routes ->
                resultsLiveData.value = if (routes.items.isEmpty()) {
                    Outcome.Progress(R.string.no_routes_with_transfer_error)
                } else {
                    Outcome.Success(routes)
                }
            }, {
                resultsLiveData.value = Outcome.Progress(R.string.no_routes_with_transfer_error)
            })
    }

    /** Stops the search that is running, if any. */
    fun cancelJob() {
        job?.dispose()
        job = null
    }

    override fun onCleared() {
        cancelJob()
    }
}
