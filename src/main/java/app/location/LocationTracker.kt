package app.location

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import app.prefs.LocationUpdatesPreference
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class LocationTracker(
    val context: Context,
    val listener: LocationUpdatesPreference
) {

    val locationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * 60_000 * 10 = 600 000 ms, so updates are preferred every 10 minutes but accepted as often as
     * every 5 s.
     */
    val locationRequest = LocationRequest().apply {
        // Задаёт предпочтительный интервал в миллисекундах для обновления местоположения.
        interval = 60_000 * 10
        // Задаёт самый быстрый интервал в миллисекундах, с которым приложение сможет обрабатывать местоположения.
        fastestInterval = 5000
        // Balanced priority gives up some accuracy to save power.
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    val locationLiveData = MutableLiveData<Location>()
}
