/*
 * Carries a carriage's booking options as parsed from JSON by Gson, and makes them Parcelable so
 * they can be passed between Android components. writeToParcel writes every field in declaration
 * order, and CREATOR reads them back in that same order, so the two lists must be changed
 * together. Booleans are stored as ints (1 or 0). Each nullable nested object is preceded by a 0/1
 * presence marker, and its own fields are written directly after it.
 */
package by.syvetia.railwayclient.data.api.dto.carriages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarriageDTO(
    @SerializedName("allowSeveralPassWith1Doc")
    val allowSeveralPassWith1Doc: Boolean,
    @SerializedName("askPassengerBirthday")
    val askPassengerBirthday: Boolean,
    @SerializedName("askPassengerCountry")
    val askPassengerCountry: Boolean,
    @SerializedName("askPassengerSex")
    val askPassengerSex: Boolean,
    @SerializedName("carriageGraphic")
    val carriageGraphic: CarriageGraphicDTO?,
    @SerializedName("downUpPlacesVariants")
    val downUpPlacesVariants: String?,
    @SerializedName("groupSeatsType")
    val groupSeatsType: String,
    @SerializedName("maxChildrenPassAge")
    val maxChildrenPassAge: Int,
    @SerializedName("maxFreePassAge")
    val maxFreePassAge: Int,
    @SerializedName("maxPassengerSeats")
    val maxPassengerSeats: Int,
    @SerializedName("preOrder")
    val preOrder: PreOrderDTO?,
    @SerializedName("showDownUpReq")
    val showDownUpReq: Boolean,
    @SerializedName("showGenderCoupeReq")
    val showGenderCoupeReq: Boolean,
    @SerializedName("maxPassengerCount")
    val maxPassengerCount: Int,
) : Parcelable {

    /**
     * Writes the fields in constructor order because createFromParcel rebuilds the object
     * positionally; moving or inserting a write here without matching the read would shift every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allowSeveralPassWith1Doc) 1 else 0)
        parcel.writeInt(if (askPassengerBirthday) 1 else 0)
        parcel.writeInt(if (askPassengerCountry) 1 else 0)
        parcel.writeInt(if (askPassengerSex) 1 else 0)
        // A 0 marker means nothing follows for this field. A 1 marker is followed by the graphic's
        // fields written inline with no class name, which is why the reader calls
        // CarriageGraphicDTO.CREATOR directly instead of a generic parcelable read.
        if (carriageGraphic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            carriageGraphic.writeToParcel(parcel, flags)
        }
        // writeString accepts null, and the nullable field is read back with readString as null.
        parcel.writeString(downUpPlacesVariants)
        parcel.writeString(groupSeatsType)
        parcel.writeInt(maxChildrenPassAge)
        parcel.writeInt(maxFreePassAge)
        parcel.writeInt(maxPassengerSeats)
        // Uses the same 0/1 marker scheme as carriageGraphic, so a null preOrder costs one int.
        if (preOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            preOrder.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (showDownUpReq) 1 else 0)
        parcel.writeInt(if (showGenderCoupeReq) 1 else 0)
        parcel.writeInt(maxPassengerCount)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarriageDTO> {
            override fun createFromParcel(parcel: Parcel): CarriageDTO {
                // The arguments are evaluated top to bottom, which consumes the parcel in write
                // order. For example, an int of 0 at the graphic position yields null, and the
                // next read is downUpPlacesVariants.
                return CarriageDTO(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else CarriageGraphicDTO.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) PreOrderDTO.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt()
                )
            }

            // Used by the framework when unparcelling arrays; the slots are filled later.
            override fun newArray(size: Int): Array<CarriageDTO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
