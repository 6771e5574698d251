package app.observers

import androidx.lifecycle.LiveData
import app.network.NetworkMonitor

/** The connection as the orders screens see it: the live state and a check of the moment. */
class OrdersConnectionState(val monitor: NetworkMonitor) {

    /** True while a network is connected. */
    val connectedLiveData: LiveData<Boolean> get() = monitor.isConnected

    /** The same state, observed for the no-connection snackbar. */
    val status: LiveData<Boolean> get() = monitor.isConnected

    fun isConnected(): Boolean = monitor.isNetworkConnected()
}
