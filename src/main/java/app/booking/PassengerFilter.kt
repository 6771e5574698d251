/*
 * Keeps, in order, the passengers whose passengerType string equals the given type exactly; no
 * match gives an empty list.
 */
package app.booking

import by.syvetia.railwayclient.data.api.dto.numberedorders.TripPassengerDTO

class PassengerFilter {
	fun filterByPassengerType(type: String, passengers: List<TripPassengerDTO>): List<TripPassengerDTO> {
		return passengers.filter { it.passengerType == type }
	}
}
