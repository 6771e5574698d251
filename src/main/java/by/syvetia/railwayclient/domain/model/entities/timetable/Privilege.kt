/*
 * Describes a fare privilege with a name in three variants and a BigDecimal price. It is moved
 * through a Parcel field by field in declaration order.
 */
package by.syvetia.railwayclient.domain.model.entities.timetable

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Privilege(
    var id: String,
    var tariffId: Int,
    var discount: Int,
    var name: String,
    var nameBy: String,
    var nameEng: String,
    var price: BigDecimal,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeInt(tariffId)
        out.writeInt(discount)
        out.writeString(name)
        out.writeString(nameBy)
        out.writeString(nameEng)
        // price comes last both here and in createFromParcel. It is written as a Serializable
        // object, so the read side casts the result back to BigDecimal.
        out.writeSerializable(price)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Privilege> = object : Parcelable.Creator<Privilege> {
            // Every String is asserted non-null on read, so the constructor's non-null types hold
            // after unparceling.
            override fun createFromParcel(source: Parcel): Privilege =
                Privilege(
                    id = source.readString()!!,
                    tariffId = source.readInt(),
                    discount = source.readInt(),
                    name = source.readString()!!,
                    nameBy = source.readString()!!,
                    nameEng = source.readString()!!,
                    price = source.readSerializable() as BigDecimal
                )

            override fun newArray(size: Int): Array<Privilege?> =
                arrayOfNulls(size)
        }
    }

    /** Room's column name, read by TimetableDaoImpl. */
    val privilegeId: String get() = id
}
