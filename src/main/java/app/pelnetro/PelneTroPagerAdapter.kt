/*
 * Turns a station and its array of timetable types into pager pages. Position i gets a new
 * PelneTroFragment whose arguments hold the station and directions[i]. Tab i is titled with that
 * type's label resource.
 */
package app.pelnetro

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.pelnetro.PelneTroFragment

/**
 * The station timetable's pager: one PelneTroFragment per type of [directions] (arrivals,
 * departures) for [station], titled with the type's tab label.
 */
class PelneTroPagerAdapter(
    manager: FragmentManager,
    private val context: Context,
    private val station: Station,
    private val directions: Array<PelneTroType>
) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = directions.size

    /**
     * The Bundle keys are the ones PelneTroSetup reads back when it sets up the page, so both
     * sides must use the same constants.
     */
    override fun getItem(position: Int): Fragment = PelneTroFragment().apply {
        arguments = Bundle().apply {
            putParcelable(PelneTroSetup.STATION, station)
            putSerializable(PelneTroSetup.PELNE_TRO_TYPE, directions[position])
        }
    }

    override fun getPageTitle(position: Int): CharSequence = context.getString(directions[position].tabLabelRes)
}
