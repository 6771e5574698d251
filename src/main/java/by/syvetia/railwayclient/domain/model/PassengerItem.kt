/*
 * Stores a passenger profile and moves it through parcels. Only id, firstName and lastName are
 * non-null. Strings are written directly and rely on Parcel's own null handling, while the three
 * nullable flags use the two-int encoding from the companion helpers. PassengerItemCreator reads
 * every field back by position in write order.
 */
package by.syvetia.railwayclient.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PassengerItem(
    val id: Int,
    var firstName: String,
    var lastName: String,
    var patronymic: String?,
    var country: String?,
    var birthday: String?,
    var sex: String?,
    var documentNumber: String?,
    var documentType: String?,
    var phoneNumber: String?,
    var availableForGlobalPrice: Boolean?,
    var availableInInternationalTraffic: Boolean?,
    var availableInLocalTraffic: Boolean?
) : Parcelable {
    /**
     * A null patronymic becomes an empty string, so the result ends with lastName, firstName and a
     * trailing space.
     */
    val fullName
        get() = "$lastName $firstName ${patronymic ?:""}"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(patronymic)
        dest.writeString(country)
        dest.writeString(birthday)
        dest.writeString(sex)
        dest.writeString(documentNumber)
        dest.writeString(documentType)
        dest.writeString(phoneNumber)
        // Each flag takes one int when null and two otherwise, so reading must go through
        // readNullableBoolean to stay aligned with later fields.
        writeNullableBoolean(availableForGlobalPrice, dest)
        writeNullableBoolean(availableInInternationalTraffic, dest)
        writeNullableBoolean(availableInLocalTraffic, dest)
    }

    override fun describeContents(): Int {
        return 0
    }

    private class PassengerItemCreator : Parcelable.Creator<PassengerItem> {
        override fun createFromParcel(source: Parcel): PassengerItem {
            // firstName and lastName are asserted non-null to match their types; the other strings
            // may come back null.
            return PassengerItem(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                readNullableBoolean(source),
                readNullableBoolean(source),
                readNullableBoolean(source)
            )
        }

        override fun newArray(size: Int): Array<PassengerItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        // A leading 0 marks null, otherwise 1 is followed by the value
        private fun writeNullableBoolean(value: Boolean?, dest: Parcel) {
            // Example: null writes 0, true writes 1 then 1, and false writes 1 then 0.
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (value) 1 else 0)
            }
        }

        /**
         * The second int is read only after a nonzero marker, which mirrors the write side.
         */
        private fun readNullableBoolean(source: Parcel): Boolean? =
            if (source.readInt() == 0) null else source.readInt() != 0

        @JvmField
        val CREATOR: Parcelable.Creator<PassengerItem> = PassengerItemCreator()
    }
}
