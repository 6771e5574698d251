/*
 * Supplies the car-selection pager with one CarSelectionFragment per entry of
 * timetableItem.places, each built from the shared bundle and that entry.
 */
package app.carselection.routing
import by.syvetia.railwayclient.presentation.carselection.cars.create

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.cars.CarSelectionFragment

internal class CarSelectionPagerAdapter(
    fm: FragmentManager,
    private val bundle: Bundle,
    val timetableItem: TimetableItem
) :

    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        // The page count follows places, so an empty list gives a pager with no pages.
        return timetableItem.places.size
    }

    override fun getItem(position: Int): Fragment {
        // Position indexes places directly, which holds only while it stays below getCount.
        return CarSelectionFragment.create(
            bundle,
            timetableItem.places[position]
        )
    }
}
