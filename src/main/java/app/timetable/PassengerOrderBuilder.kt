/*
 * Turns UOrderParameters into a list of UOrder entries, one per passenger type or one per
 * passenger, depending on the bundler's order type. splitOrders walks numberOfPassengersByType
 * and, for each order it needs, asks findSuitableTicket for the first PassengerData whose type
 * fits the passenger type. In the per-passenger branch, free and preferential passengers consume
 * their matched PassengerData from a working copy, so the next passenger of that type gets the
 * next entry, while other types reuse the same entry. getTickets and create both return the
 * splitOrders result.
 */
package app.timetable

import app.order.sort.OrderSortType as OrderType
import app.booking.bundler
import app.booking.numberOfPassengersByType
import app.booking.passengersData
import app.passengers2.BundlerType
import app.passengers2.PassengerData
import app.passengers2.UOrder
import app.passengers2.UOrderParameters
import app.passengers3.PassengerType

class PassengerOrderBuilder {

    fun splitOrders(uOrderParameters: UOrderParameters): List<UOrder> {
        val uOrders = mutableListOf<UOrder>()

        when (uOrderParameters.bundler.orderType) {
            // One order per passenger type with a non-zero count, carrying that count as
            // tripsCount; for example, 3 adults and 0 free passengers give a single adult order
            // with tripsCount 3.
            OrderType.TRIPS -> {
                val passengersData = uOrderParameters.passengersData.toMutableList()
                for ((passengerType, n) in uOrderParameters.numberOfPassengersByType) {
                    if (n.value > 0) {
                        uOrders += UOrder(
                            uPassengerType = passengerType,
                            uPassengerData = findSuitableTicket(
                                passengersData = passengersData,
                                passengerType = passengerType
                            ),
                            uBundler = uOrderParameters.bundler,
                            tripsCount = n.value,
                            privilege = when (passengerType) {
                                // Only preferential orders carry the selected privilege;
                                // FareCalculator prices them from it and throws when it is null.
                                PassengerType.PREFERENTIAL -> {
                                    uOrderParameters.privilege
                                }

                                else -> null
                            }
                        )

                    }
                }
            }

            // One order per passenger, each with tripsCount 1; for example, 2 adults and 1
            // preferential passenger give three orders.
            OrderType.DATE, OrderType.TRAIN -> {
                // A mutable copy, so removing consumed entries leaves the parameters' own list
                // unchanged.
                val passengersData = uOrderParameters.passengersData.toMutableList()
                for ((passengerType, n) in uOrderParameters.numberOfPassengersByType) {
                    var i = 0

                    while (i < n.value) {
                        val passengerData = findSuitableTicket(
                            passengersData = passengersData,
                            passengerType = passengerType
                        )

                        uOrders += UOrder(
                            uPassengerType = passengerType,
                            uPassengerData = passengerData,
                            uBundler = uOrderParameters.bundler,
                            tripsCount = 1,
                            privilege = when (passengerType) {
                                PassengerType.PREFERENTIAL -> {
                                    uOrderParameters.privilege
                                }

                                else -> null
                            }
                        )

                        // Free and preferential passengers each use up their own passenger data
                        when (passengerType) {
                            PassengerType.FREE, PassengerType.PREFERENTIAL -> {
                                // Removal makes the next passenger of this type match the next
                                // entry; once none is left, findSuitableTicket throws
                                // NoSuchElementException.
                                passengersData.remove(passengerData)
                            }

                            else -> Unit
                        }

                        i++
                    }
                }
            }

            OrderType.NONE -> {
                TODO()
            }
        }

        return uOrders

    }

    fun findSuitableTicket(
        passengersData: List<PassengerData>,
        passengerType: PassengerType
    ): PassengerData {

        // Each passenger type maps to the bundler types that can hold it, so an ADULT_WITH_BAGGAGE
        // entry serves adults and all three baggage kinds.
        val bundlerTypes = when (passengerType) {
            PassengerType.ADULT -> listOf(BundlerType.ADULT, BundlerType.ADULT_WITH_BAGGAGE)
            PassengerType.FREE -> listOf(BundlerType.CHILD_FREE)
            PassengerType.PREFERENTIAL -> listOf(BundlerType.PREFERENTIAL)
            PassengerType.HAND_LUGGAGE, PassengerType.BICYCLE, PassengerType.ANIMALS -> {
                listOf(BundlerType.BAGGAGE, BundlerType.ADULT_WITH_BAGGAGE)
            }
        }

        // Returns the first match in list order and throws NoSuchElementException when no entry
        // matches.
        return passengersData.first { passengerData ->
            passengerData.passengerType in bundlerTypes
        }
    }

    /** The tickets of the order parameters, to price them; as [splitOrders]. */
    fun getTickets(uOrderParameters: UOrderParameters): List<UOrder> = splitOrders(uOrderParameters)

    /** The orders to place for the order parameters; as [splitOrders]. */
    fun create(uOrderParameters: UOrderParameters): List<UOrder> = splitOrders(uOrderParameters)
}
