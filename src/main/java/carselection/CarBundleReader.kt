/*
 * Reads the car selection flow's arguments out of an Android Bundle by fixed keys. Extension
 * properties do each lookup and turn a missing parcelable into an IllegalStateException via
 * failMissing. The get functions wrap them for callers outside the receiver scope, and JvmName
 * gives them read-prefixed names on the JVM.
 */
package carselection

import android.os.Bundle
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import app.catalog.CarType

class CarBundleReader {
    val Bundle.car
        get() = getParcelable<Car>("CAR_KEY") ?: failMissing("Car")
    /**
     * An absent CAR_TYPE key gives 0 from getInt, which goes to fromCode instead of failMissing.
     */
    val Bundle.carType
        get() = CarType.fromCode(getInt("CAR_TYPE"))
    /**
     * -1 marks an absent key, so a stored -1 also fails as a missing CarType.
     */
    val Bundle.carTypePosition
        get() = getInt("CAR_TYPE_POSITION", -1).takeIf { it != -1 } ?: failMissing("CarType")
    val Bundle.place
        get() = getParcelable<Place>("PLACE") ?: failMissing("Place")
    val Bundle.seatsParameters
        get() = getParcelable<SeatsParameters>("SEATS_PARAMS")
            ?: failMissing("SeatsParameters")
    val Bundle.timetableItem
        get() = getParcelable<TimetableItem>("TIMETABLE_ITEM")
            ?: failMissing("TimetableItem")

    /**
     * Returns Nothing, so the elvis branches above keep non-null types.
     */
    fun failMissing(parameterName: String): Nothing {
        error("No $parameterName in the bundle")
    }

    @JvmName("readCar")
    fun getCar(bundle: Bundle): Car = bundle.car
    @JvmName("readCarType")
    fun getCarType(bundle: Bundle): CarType = bundle.carType
    @JvmName("readCarTypePosition")
    fun getCarTypePosition(bundle: Bundle): Int = bundle.carTypePosition
    @JvmName("readPlace")
    fun getPlace(bundle: Bundle): Place = bundle.place
    @JvmName("readSeatsParameters")
    fun getSeatsParameters(bundle: Bundle): SeatsParameters = bundle.seatsParameters
    @JvmName("readTimetableItem")
    fun getTimetableItem(bundle: Bundle): TimetableItem = bundle.timetableItem
}
