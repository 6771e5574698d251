/*
 * Navigation helper for the order flow that adds the passenger-data screen to the main container
 * through FragmentNavigator.
 */
package app.uorder

import androidx.fragment.app.FragmentManager
import app.navigation2.FragmentNavigator
import app.order.sort.OrderSortType
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import by.syvetia.railwayclient.presentation.upassengersdata.UPassengersDataFragment
import by.rw.client.R

class UOrderRouter : FragmentNavigator() {

    fun showPassengersData(
        fragmentManager: FragmentManager,
        uOrderType: OrderSortType,
        date: Date?,
        selectedTariff: Tariff,
        canSelectMoreTickets: Boolean
    ) {
        // The fragment is added with a null tag. The date may be null and is passed to newInstance
        // as is, while the tariff is required.
        addFragmentWithTag(
            fragmentManager,
            R.id.main_fragment_container,
            UPassengersDataFragment.newInstance(
                uOrderType,
                date,
                selectedTariff,
                canSelectMoreTickets
            ),
            null
        )
    }

}
