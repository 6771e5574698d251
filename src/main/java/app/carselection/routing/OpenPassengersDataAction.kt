/*
 * Opens the passengers data screen. When invoked, it builds a PassengersDataFragment from the
 * stored arguments, seats and optional carriage, then asks the router to add it to
 * main_fragment_container under a fixed tag. The router uses one instance for both previous and
 * next, and each invocation creates a new fragment.
 */
package app.carselection.routing
import by.syvetia.railwayclient.presentation.passengersdata.create

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.rw.client.R

internal class OpenPassengersDataAction(
    private val router: CarSelectionRouter,
    private val fragmentManager: FragmentManager,
    private val arguments: Bundle,
    private val seatsParameters: SeatsParameters,
    private val carriage: CarriageDTO?
) : () -> Unit {

    override fun invoke() {
        val fragment = PassengersDataFragment.create(arguments, seatsParameters, carriage)

        router.addFragment(
            fragmentManager,
            R.id.main_fragment_container,
            fragment,
            "PASSENGERS_DATA_TAG"
        )
    }
}
