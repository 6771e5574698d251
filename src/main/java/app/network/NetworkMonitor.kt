package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.livedata.NonNullLiveData

abstract class NetworkMonitor(val context: Context) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Seeded with the current state. It must stay below connectivityManager, which
     * isNetworkConnected reads during construction.
     */
    val isConnected = NonNullLiveData(isNetworkConnected())

    /**
     * No active network counts as disconnected.
     */
    fun isNetworkConnected() = connectivityManager.activeNetworkInfo?.isConnected == true

    /**
     * Вызывает необходимые методы чтобы начать мониторинг сети и реагировать на её доступность.
     */
    abstract fun startMonitoring()

    /**
     * Вызывает необходимые методы чтобы перестать мониторить сеть.
     */
    abstract fun stopMonitoring()

    /** Whether a network connection is up now. */
    fun isOnline(): Boolean = isNetworkConnected()
}

/** Whether a network is connected now. */
val NetworkMonitor.isNetworkAvailable: Boolean get() = isNetworkConnected()
