/*
 * Maps a device position to a Region by picking whichever of six fixed city points lies closest,
 * as measured by Android Location.distanceTo. The region store is only held and exposed, never
 * written here.
 */
package app.geocode

import android.content.Context
import android.location.Location
import app.model.Region
import app.settings.region.RegionPreferences

/**
 * Определяет регион ближайшего к данной позиции города.
 */
class NearestStationLocator(
    val context: Context,
    val repository: RegionPreferences,
) {
    enum class CityCoordinates(val latitude: Double, val longitude: Double) {
        Brest(52.09755, 23.68775),
        Vitebsk(55.19040, 30.20490),
        Gomel(52.43450, 30.97540),
        Grodno(53.68840, 23.82580),
        Minsk(53.90000, 27.56667),
        Mogilev(53.91680, 30.34490),
        ;

        /**
         * Built once per enum constant with an empty provider name; only its coordinates are used
         * for distance.
         */
        val location = Location("").apply {
            latitude = this@CityCoordinates.latitude
            longitude = this@CityCoordinates.longitude
        }
    }

    fun nearestStation(location: Location): Region {
        // The enum is never empty, so the minimum is never null and the !! cannot throw. A
        // position at the Minsk coordinates measures 0 and yields Region.MINSK.
        val requiredCityCoordinates = CityCoordinates.values().minByOrNull {
            it.location.distanceTo(location).toDouble()
        }!!

        return when (requiredCityCoordinates) {
            CityCoordinates.Brest -> Region.BREST
            CityCoordinates.Vitebsk -> Region.VITEBSK
            CityCoordinates.Gomel -> Region.GOMEL
            CityCoordinates.Grodno -> Region.GRODNO
            CityCoordinates.Minsk -> Region.MINSK
            CityCoordinates.Mogilev -> Region.MOGILEV
        }
    }

    /** The region store the nearest region is written to. */
    val preferences: RegionPreferences get() = repository
}
