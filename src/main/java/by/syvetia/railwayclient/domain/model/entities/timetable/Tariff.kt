/*
 * Tariff holds one fare between two stations on a timetable, with lists of baggage and privilege
 * entries, and it can cross Android component boundaries as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and each list travels as its
 * size followed by its items. equals, hashCode and toString all cover the thirteen
 * primary-constructor fields. The read-only properties at the end expose some of those fields
 * under other names.
 */
package by.syvetia.railwayclient.domain.model.entities.timetable

import android.os.Parcel
import android.os.Parcelable
import app.catalog.TrainType
import java.math.BigDecimal
import java.util.Locale

class Tariff(
    var id: Int,
    var timetableId: String,
    var available: Boolean,
    @JvmField
    var baggage: List<Baggage>,
    var distance: Int,
    var price: BigDecimal,
    @JvmField
    var privilege: List<Privilege>,
    var routeId: String,
    var train_type: String,
    var fromStationName: String,
    var toStationName: String,
    var fromStationExp: String,
    var toStationExp: String
) : Parcelable {

    /**
     * Builds a tariff with no baggage and no privileges by passing empty lists to the primary
     * constructor.
     */
    constructor(
        id: Int,
        timetableId: String,
        available: Boolean,
        distance: Int,
        price: BigDecimal,
        routeId: String,
        train_type: String,
        fromStationName: String,
        toStationName: String,
        fromStationExp: String,
        toStationExp: String
    ) : this(
        id = id,
        timetableId = timetableId,
        available = available,
        baggage = emptyList(),
        distance = distance,
        price = price,
        privilege = emptyList(),
        routeId = routeId,
        train_type = train_type,
        fromStationName = fromStationName,
        toStationName = toStationName,
        fromStationExp = fromStationExp,
        toStationExp = toStationExp
    )

    /**
     * Fills the fields with -1 for id and distance, empty strings, false, BigDecimal.ZERO and
     * empty lists. On such an instance getTrainTypeEnum throws, because no enum constant has an
     * empty name.
     */
    constructor() : this(
        id = -1,
        timetableId = "",
        available = false,
        distance = -1,
        price = BigDecimal.ZERO,
        routeId = "",
        train_type = "",
        fromStationName = "",
        toStationName = "",
        fromStationExp = "",
        toStationExp = ""
    )

    /**
     * Uppercasing with Locale.ROOT keeps the result the same on every device locale, so "abc"
     * always becomes "ABC". If no TrainType constant has that name, valueOf throws
     * IllegalArgumentException.
     */
    fun getTrainTypeEnum(): TrainType = TrainType.valueOf(train_type.uppercase(Locale.ROOT))

    /**
     * The write order here is the read order in createFromParcel, so adding or moving a field
     * means changing both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(timetableId)
        // Parcel has no plain boolean write here, so true goes out as 1 and false as 0. The reader
        // treats any nonzero value as true.
        dest.writeInt(if (available) 1 else 0)
        dest.writeInt(baggage.size)
        baggage.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(distance)
        // BigDecimal is Serializable, so it goes through Java serialization, and createFromParcel
        // casts it back from readSerializable.
        dest.writeSerializable(price)
        dest.writeInt(privilege.size)
        privilege.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(routeId)
        dest.writeString(train_type)
        dest.writeString(fromStationName)
        dest.writeString(toStationName)
        dest.writeString(fromStationExp)
        dest.writeString(toStationExp)
    }

    override fun describeContents() = 0

    /**
     * Android finds the Parcelable factory through a static field named CREATOR, which is why the
     * companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<Tariff> {
        /**
         * Each list size is read first, and List(size) then calls the item creator that many
         * times. The !! on each string throws NullPointerException if the parcel holds a null
         * there.
         */
        override fun createFromParcel(parcel: Parcel) = Tariff(
            id = parcel.readInt(),
            timetableId = parcel.readString()!!,
            available = parcel.readInt() != 0,
            // lists are written as a size followed by the items
            baggage = List(parcel.readInt()) { Baggage.CREATOR.createFromParcel(parcel) },
            distance = parcel.readInt(),
            price = parcel.readSerializable() as BigDecimal,
            privilege = List(parcel.readInt()) { Privilege.CREATOR.createFromParcel(parcel) },
            routeId = parcel.readString()!!,
            train_type = parcel.readString()!!,
            fromStationName = parcel.readString()!!,
            toStationName = parcel.readString()!!,
            fromStationExp = parcel.readString()!!,
            toStationExp = parcel.readString()!!
        )

        /**
         * Gives Parcel a typed array of the requested length with every slot set to null.
         */
        override fun newArray(size: Int): Array<Tariff?> = arrayOfNulls(size)
    }

    /**
     * All fields must match. Lists are compared element by element, and price uses
     * BigDecimal.equals, which also counts scale, so 1.0 and 1.00 are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tariff) return false

        if (id != other.id) return false
        if (timetableId != other.timetableId) return false
        if (available != other.available) return false
        if (baggage != other.baggage) return false
        if (distance != other.distance) return false
        if (price != other.price) return false
        if (privilege != other.privilege) return false
        if (routeId != other.routeId) return false
        if (train_type != other.train_type) return false
        if (fromStationName != other.fromStationName) return false
        if (toStationName != other.toStationName) return false
        if (fromStationExp != other.fromStationExp) return false
        if (toStationExp != other.toStationExp) return false

        return true
    }

    /**
     * Folds the same fields that equals checks, multiplying by 31 at each step, so equal tariffs
     * get equal hashes. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = id * 31 + timetableId.hashCode()
        result = result * 31 + (if (available) 1 else 0)
        result = result * 31 + baggage.hashCode()
        result = result * 31 + distance
        result = result * 31 + price.hashCode()
        result = result * 31 + privilege.hashCode()
        result = result * 31 + routeId.hashCode()
        result = result * 31 + train_type.hashCode()
        result = result * 31 + fromStationName.hashCode()
        result = result * 31 + toStationName.hashCode()
        result = result * 31 + fromStationExp.hashCode()
        result = result * 31 + toStationExp.hashCode()
        return result
    }

    /**
     * Each list is printed through its own toString, so baggage and privilege entries show up in
     * whatever form those classes produce.
     */
    override fun toString(): String =
        "Tariff(id=$id, timetableId=$timetableId, available=$available, baggage=$baggage, " +
                "distance=$distance, price=$price, privilege=$privilege, routeId=$routeId, train_type=$train_type, " +
                "fromStationName=$fromStationName, toStationName=$toStationName, fromStationExp=$fromStationExp, " +
                "toStationExp=$toStationExp)"

    /** The train type as [getTrainTypeEnum]. */
    @get:JvmName("readTrainTypeEnum")
    val trainTypeEnum: TrainType get() = getTrainTypeEnum()

    /** The departure station's name, as the passengers screen names it. */
    val departureStationName: String get() = fromStationName

    /** The arrival station's name, as the passengers screen names it. */
    val arrivalStationName: String get() = toStationName

    /** The tariff id, as Room's generated timetable DAO reads it (column `tariffId`). */
    val tariffId: Int get() = id

    /** The train type code, as Room's generated timetable DAO reads it (column `train_type`). */
    val trainType: String get() = train_type
}
