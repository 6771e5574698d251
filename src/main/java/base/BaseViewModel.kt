package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkMonitor
import app.railway.model.LoadState
import io.reactivex.disposables.CompositeDisposable

/**
 * The base of the content screens' view models (news, the passenger guide): their subscriptions,
 * the connection check, the loading flag, an error text and one-off messages.
 */
open class BaseViewModel(monitor: NetworkMonitor) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    val connectivityChecker = ConnectivityChecker(monitor)

    /** True while content is loading. */
    open val isLoading = MutableLiveData<Boolean>()

    /** The message of the last failed load. */
    val errorLiveData = MutableLiveData<String>()

    /** A message to show once, as a toast. */
    val singleEvent = MutableLiveData<String>()

    /**
     * Applies a load state: LOADING raises the loading flag; SUCCESS puts the data into [target];
     * ERROR posts the error's message. Both end the loading.
     */
    fun <T> updateState(target: MutableLiveData<T>, state: LoadState<T>) {
        when (state.state) {
            LoadState.Status.LOADING -> isLoading.value = true
            LoadState.Status.SUCCESS -> {
                isLoading.value = false
                state.data?.let { target.value = it }
            }
            LoadState.Status.ERROR -> {
                isLoading.value = false
                errorLiveData.value = state.error?.message ?: state.error?.toString()
            }
        }
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    /** Whether a network is connected at the moment asked. */
    class ConnectivityChecker(private val monitor: NetworkMonitor) {
        val isOnline: Boolean get() = monitor.isNetworkConnected()

        /** The connection as it changes: true when a network comes up. */
        val status: androidx.lifecycle.LiveData<Boolean> get() = monitor.isConnected
    }
}
