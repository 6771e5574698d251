package app.pricing

import app.mapping.ApiHolder
import app.timetable.CarMapper

/**
 * Only holds the API holder and car mapper passed in.
 */
class FareRules(
    val apiHolder: ApiHolder,
    val carMapper: CarMapper
) {

}
