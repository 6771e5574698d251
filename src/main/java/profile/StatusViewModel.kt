/*
 * Holds a status outcome for observers to read and disposes its subscription when the view model
 * is cleared.
 */
package profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.livedata.SingleLiveEvent
import app.railway.model.Outcome
import by.syvetia.railwayclient.Application
import io.reactivex.disposables.Disposable

// Класс, отвечающий за статус успешности
class StatusViewModel : ViewModel() {
    /**
     * Declared as MutableLiveData so that code outside, such as SetStatusReference, can assign it.
     */
    val status: MutableLiveData<Outcome<Unit>> = SingleLiveEvent<Outcome<Unit>>()

    private val useCase = (Application.appComponent as AppComponent).serviceHolderProvider.get()

    private var disposable: Disposable? = null

    /**
     * Nothing is disposed when disposable was never set.
     */
    override fun onCleared() {
        disposable?.dispose()
    }
}
