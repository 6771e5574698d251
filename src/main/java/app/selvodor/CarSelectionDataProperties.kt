package app.selvodor

import app.carselection.PassengerType
import app.catalog.CarType
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.syvetia.railwayclient.presentation.carselection.passengers.TicketAges
import carselection.Direction

// Property-style reads of CarSelectionData, as its callers spell them.
val CarSelectionData.carType: CarType get() = getCarType()
val CarSelectionData.seatCount: Int get() = getSeatCount()
val CarSelectionData.car: Car get() = getCar()
val CarSelectionData.direction: Direction get() = getDirection()
val CarSelectionData.place: Place get() = getPlace()
val CarSelectionData.timetableItem: TimetableItem get() = getTimetableItem()
val CarSelectionData.numberOfPassengersByType: Map<PassengerType, NumberOfPassengers> get() = getNumberOfPassengersByType()
val CarSelectionData.ticketAges: TicketAges get() = getTicketAges()
val CarSelectionData.showSchemeOnly: Boolean get() = showSchemeOnly()
val CarSelectionData.canSelectMoreTickets: Boolean get() = canSelectMoreTickets()
