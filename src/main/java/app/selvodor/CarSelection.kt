/*
 * Wraps an Android Bundle that holds a car selection. Top-level keys store the current Direction,
 * flags, ticket ages and one Parcelable per PassengerType. A nested bundle for each Direction,
 * keyed by its name, holds the car, car type and other data read through CarBundleReader. Getters
 * throw IllegalStateException through throwMissing when a required entry is absent. The with*
 * methods write into that same bundle and return this, so calls can be chained. fromBundle builds
 * a new selection by copying chosen entries from an existing bundle.
 */
package app.selvodor

import android.os.Bundle

import app.carselection.PassengerType
import app.catalog.CarType
import app.math.ErrorUtils

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.syvetia.railwayclient.presentation.carselection.passengers.TicketAges

import carselection.CarBundleReader
import carselection.Direction

internal class CarSelection private constructor(
    private val arguments: Bundle,
    private val transactor: CarBundleReader
) : BundleSource, CarSelectionData {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BundleSource {
            // Only the direction, passengers, the two flags and the direction bundles are copied.
            // ISSUE_TICKETS_FOR_ONE_PASSENGER and TICKET_AGES are not carried over, so those
            // getters throw on the result.
            val resultBundle = Bundle()
            val result = CarSelection(resultBundle, CarBundleReader())
            val input = CarSelection(bundle, CarBundleReader())

            resultBundle.putString("DIRECTION", input.getDirection().toString())
            // Reading throws if the input lacks any PassengerType; withPassengers then stores one
            // Parcelable per type under the type's name.
            result.withPassengers(input.getNumberOfPassengersByType())
            resultBundle.putBoolean("CAN_SELECT_MORE_TICKETS", input.canSelectMoreTickets())
            resultBundle.putBoolean("SHOW_SCHEME_ONLY", input.showSchemeOnly())

            // every direction bundle is copied, so the result does not share it with the input
            for (direction in Direction.values()) {
                // getDirectionBundle throws if any Direction has no bundle. Bundle.clone is
                // shallow, so values stored inside, such as a Car, remain the same objects in both
                // bundles.
                val directionBundle = input.getDirectionBundle(direction).clone() as Bundle
                result.arguments.putBundle(direction.toString(), directionBundle)
            }

            return result
        }
    }

    override val bundle: Bundle
        get() = arguments

    /**
     * readTransaction only hands the reader and the current direction's bundle to the lambda.
     */
    override fun getCarType() = readTransaction(getDirection()) { r, b -> r.getCarType(b) }

    override fun getCarriage(direction: Direction): CarriageDTO? {
        return CarriageDtoReader.invoke(transactor, getDirectionBundle(direction))
    }

    override fun canSelectMoreTickets(): Boolean {
        return ErrorUtils.getBooleanOrNull(arguments, "CAN_SELECT_MORE_TICKETS")
            ?: throwMissing("CanSelectMoreTickets")
    }

    override fun getSeatCount(): Int {
        return transactor.getCarTypePosition(getDirectionBundle(getDirection()))
    }

    override fun showSchemeOnly(): Boolean {
        return ErrorUtils.getBooleanOrNull(arguments, "SHOW_SCHEME_ONLY")
            ?: throwMissing("ShowMoreTickets")
    }

    override fun issueTicketsForOnePassenger(): Boolean {
        return ErrorUtils.getBooleanOrNull(arguments, "ISSUE_TICKETS_FOR_ONE_PASSENGER")
            ?: throwMissing("IssueTicketsForOnePassenger")
    }

    override fun getDirectionBundle(direction: Direction): Bundle {
        return arguments.getBundle(direction.toString())
            ?: throwMissing("$direction Bundle")
    }

    override fun getCar(): Car {
        return transactor.getCar(getDirectionBundle(getDirection()))
    }

    /**
     * Only a missing key goes through throwMissing. A stored name matching no constant makes
     * valueOf throw IllegalArgumentException, which isReadable does not catch.
     */
    override fun getDirection(): Direction {
        val value = arguments.getString("DIRECTION") ?: throwMissing("Direction")
        return Direction.valueOf(value)
    }

    /**
     * It reads the whole direction bundle via DateBundleReader and then the current direction. Any
     * IllegalStateException, such as one from throwMissing, yields false instead of propagating.
     */
    override fun isReadable(direction: Direction): Boolean {
        return try {
            DateBundleReader.invoke(transactor, getDirectionBundle(direction))
            getDirection()
            true
        } catch (ise: IllegalStateException) {
            false
        }
    }

    override fun getPlace(): Place {
        return transactor.getPlace(getDirectionBundle(getDirection()))
    }

    override fun getTimetableItem(): TimetableItem {
        return transactor.getTimetableItem(getDirectionBundle(getDirection()))
    }

    override fun getNumberOfPassengersByType(): Map<PassengerType, NumberOfPassengers> {
        // Every PassengerType must be present, because one missing type throws; so a returned map
        // has an entry for each type.
        return PassengerType.values()
            .map { p -> p to (arguments.getParcelable<NumberOfPassengers>(p.toString()) ?: throw IllegalStateException("No value for $p")) }
            .toMap()
    }

    override fun getTicketAges(): TicketAges {
        return arguments.getParcelable<TicketAges>("TICKET_AGES")
            ?: throwMissing("TicketAges")
    }

    /**
     * The Nothing return type lets callers place this call after the elvis operator as the
     * non-null branch.
     */
    fun throwMissing(name: String): Nothing {
        throw IllegalStateException("No $name in the bundle")
    }

    fun <T> readTransaction(direction: Direction, block: (CarBundleReader, Bundle) -> T): T {
        val b = getDirectionBundle(direction)
        return block(transactor, b)
    }

    fun withCar(car: Car): BundleSource {
        val direction = getDirection()
        val directionBundle = getDirectionBundle(direction)
        // The bundle comes from arguments and is put back under the same direction name, so the
        // change stays in this selection.
        directionBundle.putParcelable("CAR_KEY", car)
        arguments.putBundle(direction.toString(), directionBundle)
        return this
    }

    fun withCarType(carType: CarType): BundleSource {
        val direction = getDirection()
        val directionBundle = getDirectionBundle(direction)
        // The type's Int code is stored, not the enum itself.
        directionBundle.putInt("CAR_TYPE", carType.code)
        arguments.putBundle(direction.toString(), directionBundle)
        return this
    }

    fun withPassengers(numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>): BundleSource {
        // Throws on the first PassengerType missing from the map; types handled before it are
        // already written, so the bundle can be left partly updated.
        PassengerType.values().forEach { p ->
            val v = numberOfPassengersByType[p] ?: throw IllegalStateException("No value for $p")
            arguments.putParcelable(p.toString(), v)
        }
        return this
    }

    /**
     * The reader argument is ignored. getParcelable yields null when CARRIAGE_DTO is absent, and
     * getCarriage passes that null on.
     */
    private object CarriageDtoReader : Function2<CarBundleReader, Bundle, CarriageDTO?> {
        override fun invoke(reader: CarBundleReader, bundle: Bundle): CarriageDTO? {
            return bundle.getParcelable("CARRIAGE_DTO")
        }
    }

    /** The form callers outside the class use; the last argument is unused. */
    constructor(arguments: Bundle, transactor: CarBundleReader, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(arguments, transactor)
}
