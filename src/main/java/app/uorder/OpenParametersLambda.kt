/*
 * Opens PelroRelFragment in the main container, copying the tariffs, order type, trip info and
 * more-tickets flag out of the order arguments.
 */
package app.uorder

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.presentation.pelrorel.PelroRelFragment
import by.rw.client.R
import java.util.ArrayList
import app.navigation2.showFragment

class OpenParametersLambda(
    val router: UOrderRouter,
    val fragmentManager: FragmentManager
) : (UOrderArguments) -> Unit {

    override fun invoke(arguments: UOrderArguments) {
        val tariffs = arguments.getTariffs()
        val orderType = arguments.getOrderType()
        val tripsInfo = arguments.getTripsInfo()
        val canSelectMoreTickets = arguments.canSelectMoreTickets()
        val fragment = PelroRelFragment()
        // These keys are the ones UOrderArguments reads. The order type goes in as its enum name,
        // which getOrderType turns back with valueOf, and the tariff list is copied into an
        // ArrayList as putParcelableArrayList requires.
        fragment.arguments = Bundle().apply {
            putParcelableArrayList("TARIFFS", ArrayList(tariffs))
            putString("UNNUMBERED_ORDER_TYPE", orderType.name)
            putParcelable("TRIPS_INFO", tripsInfo)
            putBoolean("CAN_SELECT_MORE_TICKETS", canSelectMoreTickets)
        }
        router.showFragment(fragmentManager, R.id.main_fragment_container, fragment)
    }

}
