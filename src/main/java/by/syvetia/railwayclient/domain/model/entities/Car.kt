/*
 * Holds one railway car's offer as an immutable value that Android can pass between components by
 * flattening it into a Parcel. writeToParcel writes each field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. The two lists must therefore change
 * together: adding, removing or reordering a field in one without the other shifts every later
 * read onto the wrong value. priceValue gives a numeric view of the textual price.
 */
package by.syvetia.railwayclient.domain.model.entities

import android.os.Parcel
import android.os.Parcelable
import app.model.Amenity
import java.math.BigDecimal

/**
 * Several text fields are nullable while most are not. The reader asserts non-null with !! for the
 * non-nullable ones, so a Parcel holding null there fails with an exception.
 */
data class Car(
    val number: Int,
    val subType: String,
    val carrier: String,
    val owner: String,
    val price: String,
    val altPrice: String?,
    val totalPlaces: Int,
    val lowerPlaces: String?,
    val lowerSidePlaces: String?,
    val upperPlaces: String?,
    val upperSidePlaces: String?,
    val freeSeats: List<String>,
    val featureType: String,
    val featureTypeDescription: String,
    val imageSrc: String,
    val isElectronicRegistrationAvailable: Boolean,
    val isBeddingAvailable: Boolean,
    val beddingPrice: BigDecimal?,
    val addSigns: String,
    val saleOnTwo: Boolean,
    val classServiceInt: String,
    val typeShow: String,
    val trainLetter: String,
    val tariff_typeAbbr: String,
    val destinationCity: String?,
    val trainDepDate: String?,
    val uz: Boolean,
    val carriageFeatures: List<Amenity>,
    val isUkeb: Boolean,
    val isSiop: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Car> = object : Parcelable.Creator<Car> {
            // Kotlin evaluates constructor arguments left to right, so each read here lines up
            // with the write at the same position in writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                Car(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    List(parcel.readInt()) {
                        // Each amenity is rebuilt from its enum name. A name with no matching
                        // Amenity constant makes valueOf throw IllegalArgumentException.
                        Amenity.valueOf(parcel.readString()!!)
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )

            // Slots start as null, as the Parcelable contract expects for array creation.
            override fun newArray(size: Int): Array<Car?> = arrayOfNulls(size)
        }
    }

    /**
     * Accepts a decimal comma, so "12,50" becomes 12.50. Text that still does not parse, such as
     * an empty string, gives zero instead of throwing.
     */
    val priceValue: BigDecimal
        get() = price.replace(",", ".").toBigDecimalOrNull() ?: BigDecimal.ZERO

    /**
     * Zero means the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.number)
        out.writeString(this.subType)
        out.writeString(this.carrier)
        out.writeString(this.owner)
        out.writeString(this.price)
        out.writeString(this.altPrice)
        out.writeInt(this.totalPlaces)
        out.writeString(this.lowerPlaces)
        out.writeString(this.lowerSidePlaces)
        out.writeString(this.upperPlaces)
        out.writeString(this.upperSidePlaces)
        // A List<String> is written so that createStringArrayList can read it back on the other
        // side.
        out.writeStringList(this.freeSeats)
        out.writeString(this.featureType)
        out.writeString(featureTypeDescription)
        out.writeString(this.imageSrc)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (this.isElectronicRegistrationAvailable) 1 else 0)
        out.writeInt(if (this.isBeddingAvailable) 1 else 0)
        // beddingPrice goes through Java serialization, which also carries null, and is cast back
        // to BigDecimal? on read.
        out.writeSerializable(this.beddingPrice)
        out.writeString(this.addSigns)
        out.writeInt(if (this.saleOnTwo) 1 else 0)
        out.writeString(this.classServiceInt)
        out.writeString(this.typeShow)
        out.writeString(this.trainLetter)
        out.writeString(this.tariff_typeAbbr)
        out.writeString(this.destinationCity)
        out.writeString(this.trainDepDate)
        out.writeInt(if (this.uz) 1 else 0)
        // The count comes first, so the reader knows how many names to read before the next
        // boolean.
        out.writeInt(this.carriageFeatures.size)
        this.carriageFeatures.forEach { out.writeString(it.name) }
        out.writeInt(if (this.isUkeb) 1 else 0)
        out.writeInt(if (this.isSiop) 1 else 0)
    }
}
