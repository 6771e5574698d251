/*
 * Holds one train entry of a timetable: the departure and arrival times and dates, both stations,
 * the duration, the train's identity and running days, its places, an optional tariff, an optional
 * route with transfer, and a set of yes/no flags. An instance is filled by one of two public
 * constructors or rebuilt from a Parcel through CREATOR; every property has a private setter
 * except places, so after construction only places can be replaced. writeToParcel and the private
 * Parcel constructor share one fixed field order, and equals, hashCode and toString all walk the
 * same list of fields. The TitleSource members and the getters at the end only read properties
 * that are already stored, so they never change state.
 */
package by.syvetia.railwayclient.domain.model.entities.timetable

import android.os.Parcel
import android.os.Parcelable
import by.syvetia.railwayclient.domain.model.Duration
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import app.catalog.TrainType
import java.math.BigDecimal
import trains.TitleSource

/**
 * The empty primary constructor sets every property to its default: empty strings, false, zero
 * price, -1 for the two times and the duration, an empty places list and null for the optional
 * objects. Each secondary constructor and the Parcel constructor calls it first and then
 * overwrites the properties, so a property a constructor skips keeps its default.
 */
class TimetableItem() : Parcelable, TitleSource {
    var id: String = ""
        private set

    var timetableId: String = ""
        private set

    var minPrice: BigDecimal = BigDecimal.ZERO
        private set

    /**
     * fromTime is an Int kept beside fromTimeFormatted, and nothing in this class derives one from
     * the other. A caller must pass both, and they must agree. The -1 default stays only on an
     * instance built by the empty constructor.
     */
    var fromTime: Int = -1
        private set

    var fromTimeFormatted: String = ""
        private set

    var fromDate: String = ""
        private set

    var fromDateFormatted: String = ""
        private set

    var toTime: Int = -1
        private set

    var toTimeFormatted: String = ""
        private set

    var toDate: String = ""
        private set

    var toDateFormatted: String = ""
        private set

    var fromStationName: String = ""
        private set

    var toStationName: String = ""
        private set

    var fromStationId: String = ""
        private set

    var toStationId: String = ""
        private set

    var fromStationExp: String = ""
        private set

    var toStationExp: String = ""
        private set

    var isFromStationBorderline: Boolean = false
        private set

    var isToStationBorderline: Boolean = false
        private set

    var fromCountryCode: String = ""
        private set

    var toCountryCode: String = ""
        private set

    var fromMainStationCode: String = ""
        private set

    var toMainStationCode: String = ""
        private set

    /**
     * durationInMinutes and the two strings durationHours and durationMinutes are stored
     * separately and never recomputed here. A constructor call that passes 95 minutes with the
     * strings "1" and "35" is kept exactly as given, and so is one whose values disagree.
     */
    var durationInMinutes: Int = -1
        private set

    var durationHours: String = ""
        private set

    var durationMinutes: String = ""
        private set

    var trainNumber: String = ""
        private set

    var trainThread: String = ""
        private set

    var trainName: String = ""
        private set

    var trainType: String = ""
        private set

    var trainDays: String = ""
        private set

    /**
     * For TitleSource, title returns trainDays and excludedStation returns trainDaysExcept. Both
     * are read live, so they follow whatever the constructor stored.
     */
    override val title: String
        get() = trainDays

    override val excludedStation: String
        get() = trainDaysExcept

    var trainDaysExcept: String = ""
        private set

    @JvmField
    var places: List<Place> = listOf()

    /**
     * trainTariff may be null. The parcel carries a 0/1 marker before it, so null survives the
     * round trip.
     */
    var trainTariff: Tariff? = null
        private set

    var isBy: Boolean = false
        private set

    var isLeft: Boolean = false
        private set

    var isTrainHasFreeSeats: Boolean = false
        private set

    var isTicketSellingAllowed: Boolean = false
        private set

    var isElectronicRegistrationAvailable: Boolean = false
        private set

    var hasSeatsForDisabled: Boolean = false
        private set

    var hasSeatsForPassengerWithBicycle: Boolean = false
        private set

    /**
     * routeWithTransfer and transfer are both nullable and each gets its own 0/1 presence marker
     * in the parcel. The shorter constructor always leaves them null.
     */
    var routeWithTransfer: RouteWithTransfer? = null
        private set

    var transfer: Duration? = null
        private set

    /**
     * withUKEB and withASMBP are plain flags that are only stored, compared, hashed, printed and
     * parcelled here.
     */
    var withUKEB: Boolean = false
        private set

    var withASMBP: Boolean = false
        private set

    // "L" followed by the position of the train type in TrainType
    fun trainTypeCode(): String = "L${TrainType.valueOf(trainType.uppercase()).ordinal}"

    /**
     * Compares every stored property one by one and returns false at the first difference. places
     * is compared with List equality, which checks element by element in order. Nullable members
     * are compared with ==, so two nulls count as equal. The getters further down are not compared
     * on their own because they only read the fields checked here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TimetableItem) {
            return false
        }

        if (id != other.id) {
            return false
        }

        if (timetableId != other.timetableId) {
            return false
        }

        if (minPrice != other.minPrice) {
            return false
        }

        if (fromTime != other.fromTime) {
            return false
        }

        if (fromTimeFormatted != other.fromTimeFormatted) {
            return false
        }

        if (fromDate != other.fromDate) {
            return false
        }

        if (fromDateFormatted != other.fromDateFormatted) {
            return false
        }

        if (toTime != other.toTime) {
            return false
        }

        if (toTimeFormatted != other.toTimeFormatted) {
            return false
        }

        if (toDate != other.toDate) {
            return false
        }

        if (toDateFormatted != other.toDateFormatted) {
            return false
        }

        if (fromStationName != other.fromStationName) {
            return false
        }

        if (toStationName != other.toStationName) {
            return false
        }

        if (fromStationId != other.fromStationId) {
            return false
        }

        if (toStationId != other.toStationId) {
            return false
        }

        if (fromStationExp != other.fromStationExp) {
            return false
        }

        if (toStationExp != other.toStationExp) {
            return false
        }

        if (isFromStationBorderline != other.isFromStationBorderline) {
            return false
        }

        if (isToStationBorderline != other.isToStationBorderline) {
            return false
        }

        if (fromCountryCode != other.fromCountryCode) {
            return false
        }

        if (toCountryCode != other.toCountryCode) {
            return false
        }

        if (fromMainStationCode != other.fromMainStationCode) {
            return false
        }

        if (toMainStationCode != other.toMainStationCode) {
            return false
        }

        if (durationInMinutes != other.durationInMinutes) {
            return false
        }

        if (durationHours != other.durationHours) {
            return false
        }

        if (durationMinutes != other.durationMinutes) {
            return false
        }

        if (trainNumber != other.trainNumber) {
            return false
        }

        if (trainThread != other.trainThread) {
            return false
        }

        if (trainName != other.trainName) {
            return false
        }

        if (trainType != other.trainType) {
            return false
        }

        if (trainDays != other.trainDays) {
            return false
        }

        if (trainDaysExcept != other.trainDaysExcept) {
            return false
        }

        if (places != other.places) {
            return false
        }

        if (trainTariff != other.trainTariff) {
            return false
        }

        if (isBy != other.isBy) {
            return false
        }

        if (isLeft != other.isLeft) {
            return false
        }

        if (isTrainHasFreeSeats != other.isTrainHasFreeSeats) {
            return false
        }

        if (isTicketSellingAllowed != other.isTicketSellingAllowed) {
            return false
        }

        if (isElectronicRegistrationAvailable != other.isElectronicRegistrationAvailable) {
            return false
        }

        if (hasSeatsForDisabled != other.hasSeatsForDisabled) {
            return false
        }

        if (hasSeatsForPassengerWithBicycle != other.hasSeatsForPassengerWithBicycle) {
            return false
        }

        if (routeWithTransfer != other.routeWithTransfer) {
            return false
        }

        if (transfer != other.transfer) {
            return false
        }

        if (withUKEB != other.withUKEB) {
            return false
        }

        if (withASMBP != other.withASMBP) {
            return false
        }

        return true
    }

    /**
     * Folds the same fields that equals checks into one Int, multiplying by 31 before adding each
     * one. Booleans count as 1 or 0 and null objects as 0, while the Int fields fromTime, toTime
     * and durationInMinutes are added as they are. For example, with id.hashCode() = 5 and
     * timetableId.hashCode() = 2, the result after the second step is 31*5+2 = 157. Overflow wraps
     * silently. Any new field must go into both equals and hashCode, or equal items could get
     * different hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + timetableId.hashCode()
        result = 31 * result + minPrice.hashCode()
        result = 31 * result + fromTime
        result = 31 * result + fromTimeFormatted.hashCode()
        result = 31 * result + fromDate.hashCode()
        result = 31 * result + fromDateFormatted.hashCode()
        result = 31 * result + toTime
        result = 31 * result + toTimeFormatted.hashCode()
        result = 31 * result + toDate.hashCode()
        result = 31 * result + toDateFormatted.hashCode()
        result = 31 * result + fromStationName.hashCode()
        result = 31 * result + toStationName.hashCode()
        result = 31 * result + fromStationId.hashCode()
        result = 31 * result + toStationId.hashCode()
        result = 31 * result + fromStationExp.hashCode()
        result = 31 * result + toStationExp.hashCode()
        result = 31 * result + (if (isFromStationBorderline) 1 else 0)
        result = 31 * result + (if (isToStationBorderline) 1 else 0)
        result = 31 * result + fromCountryCode.hashCode()
        result = 31 * result + toCountryCode.hashCode()
        result = 31 * result + fromMainStationCode.hashCode()
        result = 31 * result + toMainStationCode.hashCode()
        result = 31 * result + durationInMinutes
        result = 31 * result + durationHours.hashCode()
        result = 31 * result + durationMinutes.hashCode()
        result = 31 * result + trainNumber.hashCode()
        result = 31 * result + trainThread.hashCode()
        result = 31 * result + trainName.hashCode()
        result = 31 * result + trainType.hashCode()
        result = 31 * result + trainDays.hashCode()
        result = 31 * result + trainDaysExcept.hashCode()
        result = 31 * result + places.hashCode()
        result = 31 * result + (trainTariff?.hashCode() ?: 0)
        result = 31 * result + (if (isBy) 1 else 0)
        result = 31 * result + (if (isLeft) 1 else 0)
        result = 31 * result + (if (isTrainHasFreeSeats) 1 else 0)
        result = 31 * result + (if (isTicketSellingAllowed) 1 else 0)
        result = 31 * result + (if (isElectronicRegistrationAvailable) 1 else 0)
        result = 31 * result + (if (hasSeatsForDisabled) 1 else 0)
        result = 31 * result + (if (hasSeatsForPassengerWithBicycle) 1 else 0)
        result = 31 * result + (routeWithTransfer?.hashCode() ?: 0)
        result = 31 * result + (transfer?.hashCode() ?: 0)
        result = 31 * result + (if (withUKEB) 1 else 0)
        result = 31 * result + (if (withASMBP) 1 else 0)

        return result
    }

    /**
     * The full constructor copies every argument into the property of the same name, including
     * places, trainTariff, routeWithTransfer and transfer as given.
     */
    constructor(
        id: String,
        timetableId: String,
        minPrice: BigDecimal,
        fromTime: Int,
        fromTimeFormatted: String,
        fromDate: String,
        fromDateFormatted: String,
        toTime: Int,
        toTimeFormatted: String,
        toDate: String,
        toDateFormatted: String,
        fromStationName: String,
        toStationName: String,
        fromStationId: String,
        toStationId: String,
        fromStationExp: String,
        toStationExp: String,
        isFromStationBorderline: Boolean,
        isToStationBorderline: Boolean,
        fromCountryCode: String,
        toCountryCode: String,
        fromMainStationCode: String,
        toMainStationCode: String,
        durationInMinutes: Int,
        durationHours: String,
        durationMinutes: String,
        trainNumber: String,
        trainThread: String,
        trainName: String,
        trainType: String,
        trainDays: String,
        trainDaysExcept: String,
        places: List<Place>,
        trainTariff: Tariff?,
        isBy: Boolean,
        isLeft: Boolean,
        isTrainHasFreeSeats: Boolean,
        isTicketSellingAllowed: Boolean,
        isElectronicRegistrationAvailable: Boolean,
        hasSeatsForDisabled: Boolean,
        hasSeatsForPassengerWithBicycle: Boolean,
        routeWithTransfer: RouteWithTransfer?,
        transfer: Duration?,
        withUKEB: Boolean,
        withASMBP: Boolean,
    ) : this() {
        this.id = id
        this.timetableId = timetableId
        this.minPrice = minPrice
        this.fromTime = fromTime
        this.fromTimeFormatted = fromTimeFormatted
        this.fromDate = fromDate
        this.fromDateFormatted = fromDateFormatted
        this.toTime = toTime
        this.toTimeFormatted = toTimeFormatted
        this.toDate = toDate
        this.toDateFormatted = toDateFormatted
        this.fromStationName = fromStationName
        this.toStationName = toStationName
        this.fromStationId = fromStationId
        this.toStationId = toStationId
        this.fromStationExp = fromStationExp
        this.toStationExp = toStationExp
        this.isFromStationBorderline = isFromStationBorderline
        this.isToStationBorderline = isToStationBorderline
        this.fromCountryCode = fromCountryCode
        this.toCountryCode = toCountryCode
        this.fromMainStationCode = fromMainStationCode
        this.toMainStationCode = toMainStationCode
        this.durationInMinutes = durationInMinutes
        this.durationHours = durationHours
        this.durationMinutes = durationMinutes
        this.trainNumber = trainNumber
        this.trainThread = trainThread
        this.trainName = trainName
        this.trainType = trainType
        this.trainDays = trainDays
        this.trainDaysExcept = trainDaysExcept
        this.places = places
        this.trainTariff = trainTariff
        this.isBy = isBy
        this.isLeft = isLeft
        this.isTrainHasFreeSeats = isTrainHasFreeSeats
        this.isTicketSellingAllowed = isTicketSellingAllowed
        this.isElectronicRegistrationAvailable = isElectronicRegistrationAvailable
        this.hasSeatsForDisabled = hasSeatsForDisabled
        this.hasSeatsForPassengerWithBicycle = hasSeatsForPassengerWithBicycle
        this.routeWithTransfer = routeWithTransfer
        this.transfer = transfer
        this.withUKEB = withUKEB
        this.withASMBP = withASMBP
    }

    /**
     * In this constructor the parameter order differs from the full one: fromMainStationCode and
     * toMainStationCode come before fromCountryCode and toCountryCode. Callers that pass arguments
     * by position must follow this order. The assignments below go by name, so the stored values
     * still land in the right properties.
     */
    constructor(
        id: String,
        timetableId: String,
        minPrice: BigDecimal,
        fromTime: Int,
        fromTimeFormatted: String,
        fromDate: String,
        fromDateFormatted: String,
        toTime: Int,
        toTimeFormatted: String,
        toDate: String,
        toDateFormatted: String,
        fromStationName: String,
        toStationName: String,
        fromStationId: String,
        toStationId: String,
        fromStationExp: String,
        toStationExp: String,
        isFromStationBorderline: Boolean,
        isToStationBorderline: Boolean,
        fromMainStationCode: String,
        toMainStationCode: String,
        fromCountryCode: String,
        toCountryCode: String,
        durationInMinutes: Int,
        durationHours: String,
        durationMinutes: String,
        trainNumber: String,
        trainThread: String,
        trainName: String,
        trainType: String,
        trainDays: String,
        trainDaysExcept: String,
        tariff: Tariff?,
        isBy: Boolean,
        isLeft: Boolean,
        isTrainHasFreeSeats: Boolean,
        isTicketSellingAllowed: Boolean,
        isElectronicRegistrationAvailable: Boolean,
        hasSeatsForDisabled: Boolean,
        hasSeatsForPassengerWithBicycle: Boolean,
        withUKEB: Boolean,
        withASMBP: Boolean,
    ) : this() {
        this.id = id
        this.timetableId = timetableId
        this.minPrice = minPrice
        this.fromTime = fromTime
        this.fromTimeFormatted = fromTimeFormatted
        this.fromDate = fromDate
        this.fromDateFormatted = fromDateFormatted
        this.toTime = toTime
        this.toTimeFormatted = toTimeFormatted
        this.toDate = toDate
        this.toDateFormatted = toDateFormatted
        this.fromStationName = fromStationName
        this.toStationName = toStationName
        this.fromStationId = fromStationId
        this.toStationId = toStationId
        this.fromStationExp = fromStationExp
        this.toStationExp = toStationExp
        this.isFromStationBorderline = isFromStationBorderline
        this.isToStationBorderline = isToStationBorderline
        this.fromCountryCode = fromCountryCode
        this.toCountryCode = toCountryCode
        this.fromMainStationCode = fromMainStationCode
        this.toMainStationCode = toMainStationCode
        this.durationInMinutes = durationInMinutes
        this.durationHours = durationHours
        this.durationMinutes = durationMinutes
        this.trainNumber = trainNumber
        this.trainThread = trainThread
        this.trainName = trainName
        this.trainType = trainType
        this.trainDays = trainDays
        this.trainDaysExcept = trainDaysExcept
        // This constructor has no places, route or transfer parameters. places becomes empty, so
        // isFirstPlaceFree is false, and routeWithTransfer and transfer become null. The tariff
        // parameter is stored in trainTariff.
        this.places = emptyList()
        this.trainTariff = tariff
        this.isBy = isBy
        this.isLeft = isLeft
        this.isTrainHasFreeSeats = isTrainHasFreeSeats
        this.isTicketSellingAllowed = isTicketSellingAllowed
        this.isElectronicRegistrationAvailable = isElectronicRegistrationAvailable
        this.hasSeatsForDisabled = hasSeatsForDisabled
        this.hasSeatsForPassengerWithBicycle = hasSeatsForPassengerWithBicycle
        this.routeWithTransfer = null
        this.transfer = null
        this.withUKEB = withUKEB
        this.withASMBP = withASMBP
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel has no field
     * names. A skipped or reordered read would shift every later value. Each readString()!!
     * expects a non-null string, and writeToParcel never writes null for these properties because
     * none of them is nullable. minPrice goes through Java serialization and is cast back to
     * BigDecimal.
     */
    private constructor(source: Parcel) : this() {
        id = source.readString()!!
        timetableId = source.readString()!!
        minPrice = source.readSerializable() as BigDecimal
        fromTime = source.readInt()
        fromTimeFormatted = source.readString()!!
        fromDate = source.readString()!!
        fromDateFormatted = source.readString()!!
        toTime = source.readInt()
        toTimeFormatted = source.readString()!!
        toDate = source.readString()!!
        toDateFormatted = source.readString()!!
        fromStationName = source.readString()!!
        toStationName = source.readString()!!
        fromStationId = source.readString()!!
        toStationId = source.readString()!!
        fromStationExp = source.readString()!!
        toStationExp = source.readString()!!
        isFromStationBorderline = source.readInt() != 0
        isToStationBorderline = source.readInt() != 0
        fromCountryCode = source.readString()!!
        toCountryCode = source.readString()!!
        fromMainStationCode = source.readString()!!
        toMainStationCode = source.readString()!!
        this.durationInMinutes = source.readInt()
        this.durationHours = source.readString()!!
        this.durationMinutes = source.readString()!!
        trainNumber = source.readString()!!
        trainThread = source.readString()!!
        trainName = source.readString()!!
        trainType = source.readString()!!
        trainDays = source.readString()!!
        trainDaysExcept = source.readString()!!
        // places is read as a count followed by that many Place records, each decoded straight
        // through Place.CREATOR. The list is sized to the count up front. A count of 0 gives an
        // empty list.
        val placesCount = source.readInt()
        val placesList = ArrayList<Place>(placesCount)
        for (i in 0 until placesCount) {
            placesList.add(Place.CREATOR.createFromParcel(source))
        }
        places = placesList
        // A 0 marker means no tariff was written, and any other value means a Tariff record
        // follows. routeWithTransfer and transfer below use the same 0/1 markers, and both ways
        // the conditions are written give null only for 0.
        trainTariff = if (source.readInt() == 0) null else Tariff.CREATOR.createFromParcel(source)
        isBy = source.readInt() != 0
        isLeft = source.readInt() != 0
        isTrainHasFreeSeats = source.readInt() != 0
        isTicketSellingAllowed = source.readInt() != 0
        isElectronicRegistrationAvailable = source.readInt() != 0
        hasSeatsForDisabled = source.readInt() != 0
        hasSeatsForPassengerWithBicycle = source.readInt() != 0
        routeWithTransfer =
            if (source.readInt() == 0) null else RouteWithTransfer.CREATOR.createFromParcel(source)
        transfer = if (source.readInt() != 0) Duration.CREATOR.createFromParcel(source) else null
        withUKEB = source.readInt() != 0
        withASMBP = source.readInt() != 0
    }

    /**
     * True only when places is not empty and the first place's carType equals 0. An empty list
     * gives false, and the check never reaches first(), which would throw on an empty list.
     */
    val isFirstPlaceFree: Boolean
        get() = places.isNotEmpty() && places.first().carType == 0

    /**
     * Returns 0 because none of the written values needs special handling by the Parcel, such as a
     * file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists every stored property in the same order that equals uses, so the printed text shows
     * every value that decides equality.
     */
    override fun toString(): String =
        "TimetableItem(" +
                "id=" +
                "$id, timetableId=" +
                "$timetableId, minPrice=" +
                "$minPrice, fromTime=" +
                "$fromTime, fromTimeFormatted=" +
                "$fromTimeFormatted, fromDate=" +
                "$fromDate, fromDateFormatted=" +
                "$fromDateFormatted, toTime=" +
                "$toTime, toTimeFormatted=" +
                "$toTimeFormatted, toDate=" +
                "$toDate, toDateFormatted=" +
                "$toDateFormatted, fromStationName=" +
                "$fromStationName, toStationName=" +
                "$toStationName, fromStationId=" +
                "$fromStationId, toStationId=" +
                "$toStationId, fromStationExp=" +
                "$fromStationExp, toStationExp=" +
                "$toStationExp, isFromStationBorderline=" +
                "$isFromStationBorderline, isToStationBorderline=" +
                "$isToStationBorderline, fromCountryCode=" +
                "$fromCountryCode, toCountryCode=" +
                "$toCountryCode, fromMainStationCode=" +
                "$fromMainStationCode, toMainStationCode=" +
                "$toMainStationCode, durationInMinutes=" +
                "$durationInMinutes, durationHours=" +
                "$durationHours, durationMinutes=" +
                "$durationMinutes, trainNumber=" +
                "$trainNumber, trainThread=" +
                "$trainThread, trainName=" +
                "$trainName, trainType=" +
                "$trainType, trainDays=" +
                "$trainDays, trainDaysExcept=" +
                "$trainDaysExcept, places=" +
                "$places, trainTariff=" +
                "$trainTariff, isBy=" +
                "$isBy, isLeft=" +
                "$isLeft, isTrainHasFreeSeats=" +
                "$isTrainHasFreeSeats, isTicketSellingAllowed=" +
                "$isTicketSellingAllowed, isElectronicRegistrationAvailable=" +
                "$isElectronicRegistrationAvailable, hasSeatsForDisabled=" +
                "$hasSeatsForDisabled, hasSeatsForPassengerWithBicycle=" +
                "$hasSeatsForPassengerWithBicycle, routeWithTransfer=" +
                "$routeWithTransfer, transfer=" +
                "$transfer, withUKEB=" +
                "$withUKEB, withASMBP=" +
                "$withASMBP)"

    /**
     * Writes the properties in the order the Parcel constructor reads them. Any change here must
     * be made there too, at the same position. Booleans are written as 1 or 0 Ints, and minPrice
     * is written as a Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(timetableId)
            writeSerializable(minPrice)
            writeInt(fromTime)
            writeString(fromTimeFormatted)
            writeString(fromDate)
            writeString(fromDateFormatted)
            writeInt(toTime)
            writeString(toTimeFormatted)
            writeString(toDate)
            writeString(toDateFormatted)
            writeString(fromStationName)
            writeString(toStationName)
            writeString(fromStationId)
            writeString(toStationId)
            writeString(fromStationExp)
            writeString(toStationExp)
            writeInt(if (isFromStationBorderline) 1 else 0)
            writeInt(if (isToStationBorderline) 1 else 0)
            writeString(fromCountryCode)
            writeString(toCountryCode)
            writeString(fromMainStationCode)
            writeString(toMainStationCode)
            writeInt(this@TimetableItem.durationInMinutes)
            writeString(this@TimetableItem.durationHours)
            writeString(this@TimetableItem.durationMinutes)
            writeString(trainNumber)
            writeString(trainThread)
            writeString(trainName)
            writeString(trainType)
            writeString(trainDays)
            writeString(trainDaysExcept)
            // Writes the size of places first, then each Place through its own writeToParcel
            // without a class name. The reader can only use Place.CREATOR, so every element must
            // parcel as a Place. places is copied to a local first so the count and the loop read
            // the same list.
            val placesList = places
            writeInt(placesList.size)
            for (place in placesList) {
                place.writeToParcel(this, flags)
            }
            // The property is copied into a local val so the null check smart-casts it; a var
            // property cannot be smart-cast. A 0 marker is written for null. Otherwise a 1 marker
            // is written, followed by the tariff's own data.
            val tariff = trainTariff
            if (tariff == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tariff.writeToParcel(this, flags)
            }
            writeInt(if (isBy) 1 else 0)
            writeInt(if (isLeft) 1 else 0)
            writeInt(if (isTrainHasFreeSeats) 1 else 0)
            writeInt(if (isTicketSellingAllowed) 1 else 0)
            writeInt(if (isElectronicRegistrationAvailable) 1 else 0)
            writeInt(if (hasSeatsForDisabled) 1 else 0)
            writeInt(if (hasSeatsForPassengerWithBicycle) 1 else 0)
            // routeWithTransfer and transfer are written in this order, each with the same 0/1
            // marker pattern as the tariff, matching the reads in the Parcel constructor.
            val route = routeWithTransfer
            if (route == null) {
                writeInt(0)
            } else {
                writeInt(1)
                route.writeToParcel(this, flags)
            }
            val transferDuration = transfer
            if (transferDuration == null) {
                writeInt(0)
            } else {
                writeInt(1)
                transferDuration.writeToParcel(this, flags)
            }
            writeInt(if (withUKEB) 1 else 0)
            writeInt(if (withASMBP) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimetableItem> =
            object : Parcelable.Creator<TimetableItem> {
                override fun createFromParcel(source: Parcel): TimetableItem =
                    TimetableItem(source)

                override fun newArray(size: Int): Array<TimetableItem?> =
                    arrayOfNulls(size)
            }
    }

    /** The train's tariff, when the route has one. */
    val tariff: Tariff?
        get() = trainTariff

    /** Whether the train has free seats ([isTrainHasFreeSeats]). */
    val hasFreeSeats: Boolean
        get() = isTrainHasFreeSeats

    /** The departure and arrival as the timetable row shows them: time, station and short date. */
    val departureTime: String
        get() = fromTimeFormatted

    /**
     * Each of these getters returns the formatted string or the station name as stored, with no
     * conversion of its own.
     */
    val arrivalTime: String
        get() = toTimeFormatted

    val departureStationName: String
        get() = fromStationName

    val arrivalStationName: String
        get() = toStationName

    /**
     * departureDate and arrivalDate return fromDateFormatted and toDateFormatted, not the raw
     * fromDate and toDate strings.
     */
    val departureDate: String
        get() = fromDateFormatted

    val arrivalDate: String
        get() = toDateFormatted

    /** The feature flags the filters check. */
    val hasElectronicRegistration: Boolean
        get() = isElectronicRegistrationAvailable

    /**
     * hasWheelchairPlaces reads hasSeatsForDisabled. hasSeatsForPassengerWithBicycle has no alias
     * in this class.
     */
    val hasWheelchairPlaces: Boolean
        get() = hasSeatsForDisabled
}
