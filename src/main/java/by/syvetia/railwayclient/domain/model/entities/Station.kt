/*
 * Describes a railway station by its codes and its names, categories, countries, regions and
 * places in several language variants. Android can move it between components as a Parcelable.
 * writeToParcel writes id, then every string field in declaration order, then the optional
 * priority. CREATOR reads these back in exactly that order, so both sides must change together.
 * Because every property is a mutable var with a default, a Station can be created empty and
 * filled in afterwards.
 */
package by.syvetia.railwayclient.domain.model.entities

import android.os.Parcel
import android.os.Parcelable
import app.search2.QueryNormalizer

/**
 * Defaults make a no-argument constructor available, with id -1 and every other field null.
 */
data class Station(
    var id: Int = -1,
    var stationCodeEXP: String? = null,
    var stationCodeESR: String? = null,
    var stationNameRU: String? = null,
    var stationNameRuTuned: String? = null,
    var stationNameBE: String? = null,
    var stationNameBETuned: String? = null,
    var stationNameBELat1: String? = null,
    var stationNameBELat2: String? = null,
    var categoryRU: String? = null,
    var categoryBE: String? = null,
    var categoryLAT: String? = null,
    var countryNameRU: String? = null,
    var countryNameBE: String? = null,
    var countryNameLAT: String? = null,
    var regionNameRU: String? = null,
    var regionNameBE: String? = null,
    var regionNameLAT: String? = null,
    var placeNameRU: String? = null,
    var placeNameRUTuned: String? = null,
    var placeNameBE: String? = null,
    var placeNameBETuned: String? = null,
    var placeNameLAT: String? = null,
    var SSPDShortName: String? = null,
    var SSPDFullName: String? = null,
    var railwayTLF: String? = null,
    var countryCode: String? = null,
    var countryTLF: String? = null,
    var priority: Int? = null
) : Parcelable {

    /**
     * The companion also exposes a single shared QueryNormalizer instance as a static field for
     * Java callers.
     */
    companion object NO_ARGS {
        @JvmField
        val normalizer = QueryNormalizer()

        @JvmField
        val CREATOR: Parcelable.Creator<Station> = object : Parcelable.Creator<Station> {

            // Arguments are evaluated left to right, which keeps each read aligned with the
            // matching write. Nullable strings written as null come back as null from readString.
            override fun createFromParcel(parcel: Parcel): Station = with(parcel) {
                Station(
                    readInt(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt()
                )
            }

            // Slots start as null, as the Parcelable contract expects for array creation.
            override fun newArray(size: Int): Array<Station?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The qualified this@Station is required inside with(out), where a bare this would refer to
     * the Parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Unlike priority, id is an Int and not an Int?, so it is written directly with no
            // presence flag.
            writeInt(this@Station.id)
            writeString(this@Station.stationCodeEXP)
            writeString(this@Station.stationCodeESR)
            writeString(this@Station.stationNameRU)
            writeString(this@Station.stationNameRuTuned)
            writeString(this@Station.stationNameBE)
            writeString(this@Station.stationNameBETuned)
            writeString(this@Station.stationNameBELat1)
            writeString(this@Station.stationNameBELat2)
            writeString(this@Station.categoryRU)
            writeString(this@Station.categoryBE)
            writeString(this@Station.categoryLAT)
            writeString(this@Station.countryNameRU)
            writeString(this@Station.countryNameBE)
            writeString(this@Station.countryNameLAT)
            writeString(this@Station.regionNameRU)
            writeString(this@Station.regionNameBE)
            writeString(this@Station.regionNameLAT)
            writeString(this@Station.placeNameRU)
            writeString(this@Station.placeNameRUTuned)
            writeString(this@Station.placeNameBE)
            writeString(this@Station.placeNameBETuned)
            writeString(this@Station.placeNameLAT)
            writeString(this@Station.SSPDShortName)
            writeString(this@Station.SSPDFullName)
            writeString(this@Station.railwayTLF)
            writeString(this@Station.countryCode)
            writeString(this@Station.countryTLF)
            // A presence flag precedes the optional priority value
            val priority = this@Station.priority
            // For example, a priority of 5 writes 1 and then 5, while null writes only 0. The
            // reader's if consumes the flag before deciding whether to read a second int.
            if (priority == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(priority)
            }
        }
    }
}
