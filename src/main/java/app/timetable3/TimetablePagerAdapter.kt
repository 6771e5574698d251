/*
 * Supplies one TimetableFragment per TypedDate page, titled with the page's date and weekday.
 * getItem builds a new fragment whose arguments carry the station pair for the page's direction,
 * the dated direction, the page's order type as text and the shared uOrderTypesDates.
 * FragmentStatePagerAdapter calls getItem when it needs a page it does not already hold.
 */
package app.timetable3

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import carselection.Direction
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.timetable.TimetableFragment
import by.syvetia.railwayclient.presentation.timetable.UOrderTypesDates

class TimetablePagerAdapter(
    manager: FragmentManager,
    val departureStation: Station,
    val destinationStation: Station,
    val pages: List<TypedDate>,
    val uOrderTypesDates: UOrderTypesDates
) : FragmentStatePagerAdapter(manager) {

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = pages[position].directionBackedDate.date.dateWithWeekday

    override fun getItem(position: Int): Fragment {
        val page = pages[position]
        // BACK pages swap the stations. With departureStation A and destinationStation B, a BACK
        // page gets B as departure and A as destination.
        val (departure, destination) = when (page.directionBackedDate.direction) {
            Direction.ONE_WAY,
            Direction.THERE -> departureStation to destinationStation

            Direction.BACK -> destinationStation to departureStation
        }

        val directionBackedDate: DirectionBackedDate = page.directionBackedDate
        val fragment = TimetableFragment()
        val bundle = Bundle()
        bundle.putParcelable("DEPARTURE_STATION", departure)
        bundle.putParcelable("DESTINATION_STATION", destination)
        bundle.putParcelable("DIRECTION_BACKED_DATE", directionBackedDate)
        // The order type is stored as its toString text, so whoever reads it must parse that same
        // form.
        bundle.putString("UNNUMBERED_ORDER_TYPE", page.uOrderType.toString())
        bundle.putParcelable("UNNUMBERED_ORDER_TYPES_DATES", uOrderTypesDates)
        fragment.arguments = bundle
        return fragment
    }
}
