/*
 * Declares read access to a car-selection state: a current Direction, one bundle per direction and
 * passenger counts. It also covers ticket ages and several boolean flags. CarSelection implements
 * it over an Android Bundle.
 */
package app.selvodor

import android.os.Bundle

import app.carselection.PassengerType
import app.catalog.CarType

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.syvetia.railwayclient.presentation.carselection.passengers.TicketAges

import carselection.Direction

interface CarSelectionData {
    fun getCarType(): CarType
    /**
     * This is the only nullable getter; in CarSelection the other getters throw when their value
     * is absent.
     */
    fun getCarriage(direction: Direction): CarriageDTO?
    fun canSelectMoreTickets(): Boolean
    fun getSeatCount(): Int
    fun showSchemeOnly(): Boolean
    fun issueTicketsForOnePassenger(): Boolean
    fun getDirectionBundle(direction: Direction): Bundle
    fun getCar(): Car
    fun getDirection(): Direction
    /**
     * True when the direction's bundle and the current direction can both be read without an
     * IllegalStateException.
     */
    fun isReadable(direction: Direction): Boolean
    fun getPlace(): Place
    fun getTimetableItem(): TimetableItem
    fun getNumberOfPassengersByType(): Map<PassengerType, NumberOfPassengers>
    fun getTicketAges(): TicketAges
}
