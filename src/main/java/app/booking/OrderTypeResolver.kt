/*
 * Picks the sort type whose date collection contains the selected date, checking trainOrderDates,
 * dateOrderDates and tripsOrderDates in that order. The first match wins, so a date found in
 * several collections gets the earlier type. NONE comes back when no collection has the date.
 */
package app.booking

import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates

class OrderTypeResolver {

	fun resolveOrderType(selectedDate: Date, uOrderTypesDates: UOrderTypesDates): OrderSortType {
		return when {
			selectedDate in uOrderTypesDates.trainOrderDates -> OrderSortType.TRAIN
			selectedDate in uOrderTypesDates.dateOrderDates -> OrderSortType.DATE
			selectedDate in uOrderTypesDates.tripsOrderDates -> OrderSortType.TRIPS
			else -> OrderSortType.NONE
		}
	}


	/** Same as [resolveOrderType]. */
	fun typify(selectedDate: Date, uOrderTypesDates: UOrderTypesDates): OrderSortType =
		resolveOrderType(selectedDate, uOrderTypesDates)
}
