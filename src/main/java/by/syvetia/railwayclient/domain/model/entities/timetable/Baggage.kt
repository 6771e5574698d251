/*
 * Describes a baggage tariff entry and copies it through a Parcel field by field: the three ints
 * first, then name, then price.
 */
package by.syvetia.railwayclient.domain.model.entities.timetable

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Baggage(
    var id: Int,
    var tariffId: Int,
    var discount: Int,
    var name: String,
    var price: BigDecimal,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(id)
        out.writeInt(tariffId)
        out.writeInt(discount)
        out.writeString(name)
        // BigDecimal is written as a Serializable object, which keeps its unscaled value and
        // scale. The reader casts it back to BigDecimal and throws ClassCastException if any other
        // type is found there.
        out.writeSerializable(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Baggage> = object : Parcelable.Creator<Baggage> {
            override fun createFromParcel(source: Parcel): Baggage =
                Baggage(
                    id = source.readInt(),
                    tariffId = source.readInt(),
                    discount = source.readInt(),
                    name = source.readString()!!,
                    price = source.readSerializable() as BigDecimal
                )

            override fun newArray(size: Int): Array<Baggage?> =
                arrayOfNulls(size)
        }
    }

    /** Room's column name, read by TimetableDaoImpl. */
    val baggageId: Int get() = id
}
