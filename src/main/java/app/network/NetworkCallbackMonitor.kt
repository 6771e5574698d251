/*
 * Tracks internet-capable networks through a ConnectivityManager callback and publishes whether
 * any are up to the inherited isConnected live data. startMonitoring clears the tracked set and
 * then registers the callback. The callback adds a network on onAvailable and removes it on
 * onLost. stopMonitoring unregisters only while registered, so a repeated call or a call before
 * start does nothing.
 */
package app.network

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Реализация, использующая [ConnectivityManager.NetworkCallback].
 */
@TargetApi(21)
class NetworkCallbackMonitor(context: Context) : NetworkMonitor(context) {
    /**
     * Networks reported available and not yet lost; every read and write locks on this set, and
     * isConnected is updated with postValue.
     */
    private val availableNetworks = HashSet<Network>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            synchronized(availableNetworks) { availableNetworks.add(network) }
            isConnected.postValue(true)
        }

        override fun onLost(network: Network) {
            // With two networks up, losing one leaves the set non-empty and true is still posted;
            // only losing the last one posts false.
            val anyLeft = synchronized(availableNetworks) {
                availableNetworks.remove(network)
                availableNetworks.isNotEmpty()
            }
            isConnected.postValue(anyLeft)
        }
    }

    private var isRegistered = false

    override fun startMonitoring() {
        // Clearing first drops entries left from an earlier monitoring session before the callback
        // starts reporting again.
        synchronized(availableNetworks) { availableNetworks.clear() }
        connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build(), networkCallback)
        isRegistered = true
    }

    override fun stopMonitoring() {
        if (isRegistered) {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            isRegistered = false
        }
    }
}
