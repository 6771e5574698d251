/*
 * Exposes two ListState streams from the directory tables: document types, narrowed to
 * global-price types when the flag is set, and passenger countries. Each stream maps its rows to
 * Loaded and any error to Failed with a fatal-error string resource. Each runs its query on the IO
 * scheduler and delivers on the main thread. SelectTypeViewModelFactory passes the flag to each
 * new instance.
 */
package passengerviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.directory.DocumentType
import app.directory.PassengerCountry
import by.rw.client.R
import by.syvetia.railwayclient.Application
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The document types and citizenships a passenger may pick, from the app's directory tables; with
 * [availableForGlobalPrice] only the document types that global-price tickets accept.
 */
class SelectTypeViewModel(private val availableForGlobalPrice: Boolean) : ViewModel() {

    /**
     * The database is fetched once, when the view model is built, and serves both streams.
     */
    private val database = (Application.appComponent as AppComponent).databaseProvider.get()

    /**
     * The flag is read only here, so the query is fixed for the view model's life; onErrorReturn
     * ends the stream with Failed.
     */
    val documentTypesState: Observable<ListState<DocumentType>> =
        (if (availableForGlobalPrice) database.documentTypeDaoBase().observeGlobalPriceTypes() else database.documentTypeDaoBase().observeAll())
            .toObservable()
            .map<ListState<DocumentType>> { ListState.Loaded(it) }
            .onErrorReturn { ListState.Failed(R.string.request_result_fatal_error_message) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    val countriesState: Observable<ListState<PassengerCountry>> =
        database.passengerCountryRepository().getAll()
            .toObservable()
            .map<ListState<PassengerCountry>> { ListState.Loaded(it) }
            .onErrorReturn { ListState.Failed(R.string.request_result_fatal_error_message) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

class SelectTypeViewModelFactory(private val availableForGlobalPrice: Boolean) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SelectTypeViewModel(availableForGlobalPrice) as T
}
