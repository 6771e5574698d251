/*
 * Holds a PassengerOrderBuilder and a FareCalculator together as one value.
 */
package app.booking

import app.timetable.FareCalculator
import app.timetable.PassengerOrderBuilder

class DataSourceBundle(
	val primary: PassengerOrderBuilder,
	val secondary: FareCalculator
)
