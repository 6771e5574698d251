package app.carselection

import android.view.View
import by.syvetia.railwayclient.domain.model.entities.Station

// The station list's fields under the names the station rows read, joined to the Station columns:
// district is the place name, prefix the category; Be is the Belarusian column, En the Latin one.

val Station.district: String? get() = placeNameRU
val Station.districtBe: String? get() = placeNameBE
val Station.districtEn: String? get() = placeNameLAT
val Station.region: String? get() = regionNameRU
val Station.regionBe: String? get() = regionNameBE
val Station.regionEn: String? get() = regionNameLAT
val Station.country: String? get() = countryNameRU
val Station.countryBe: String? get() = countryNameBE
val Station.countryEn: String? get() = countryNameLAT
val Station.prefix: String? get() = categoryRU
val Station.prefixBe: String? get() = categoryBE
val Station.prefixEn: String? get() = categoryLAT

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
