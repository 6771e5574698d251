/*
 * Pairs a direction-and-date value with an order sort type as a single data-class value, with
 * generated equality, hashing and copy.
 */
package app.timetable3

import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import app.order.sort.OrderSortType

data class TypedDate(val directionBackedDate: DirectionBackedDate, val uOrderType: OrderSortType)
