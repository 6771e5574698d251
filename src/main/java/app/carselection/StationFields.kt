package app.carselection

import android.view.View
import by.syvetia.railwayclient.domain.model.entities.Station

// The station list's fields under the names the station rows read, joined to the Station columns:
// district is the place name, prefix the category. The rows choose them by the Language's ordinal
// (ENG 0, RU 1, BEL 2): the plain name is the Latin column, Be the Russian one, En the Belarusian one.

val Station.district: String? get() = placeNameLAT
val Station.districtBe: String? get() = placeNameRU
val Station.districtEn: String? get() = placeNameBE
val Station.region: String? get() = regionNameLAT
val Station.regionBe: String? get() = regionNameRU
val Station.regionEn: String? get() = regionNameBE
val Station.country: String? get() = countryNameLAT
val Station.countryBe: String? get() = countryNameRU
val Station.countryEn: String? get() = countryNameBE
val Station.prefix: String? get() = categoryLAT
val Station.prefixBe: String? get() = categoryRU
val Station.prefixEn: String? get() = categoryBE

/** A click on a station row hands [station] to [onClick]; [kind] tells the merged listeners apart. */
class StationClickListener(
    val onClick: Function1<*, Unit>,
    val station: Station,
    val kind: Int
) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        (onClick as (Station) -> Unit).invoke(station)
    }
}
