package workers

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The device's internet connection comes up (validated, as Android reports a working one): what
 * Android tells the registered network callbacks, WorkManager's network constraint tracker and
 * the app's NetworkMonitor. Robolectric's default network has no capabilities, so WorkManager's
 * CONNECTED constraint (which needs a validated network) never holds without this.
 */
fun connectionComesUp(context: Context) {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivity.activeNetwork!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    shadowOf(connectivity).networkCallbacks.forEach {
        it.onAvailable(network)
        it.onCapabilitiesChanged(network, capabilities)
    }
}
