/*
 * Moves from car selection to passenger data. Routing parameters are unpacked, and the chosen
 * seats and carriage are written into a CarSelection rebuilt from the bundle. Its updated
 * arguments are then passed to DirectionNavigator together with callbacks for previous, close and
 * next. Previous and next both open the passengers data fragment, while close restarts the tabs
 * activity with the same arguments. navigateToSeats runs exactly this path.
 */
package app.carselection.routing
import app.selvodor.arguments
import app.selvodor.setCarriage
import app.selvodor.setSeatsParameters

import app.navigation2.FragmentNavigator
import app.selvodor.CarSelection
import by.syvetia.railwayclient.domain.model.entities.orders.SeatsParameters
import carselection.DirectionNavigator

class CarSelectionRouter(
    private val navigator: DirectionNavigator
) : FragmentNavigator() {

    fun routeToPassengersData(carSelectionRoutingParameters: CarSelectionRoutingFragmentParameters,
                              seatsParameters: SeatsParameters
    ) {

        val arguments = carSelectionRoutingParameters.bundle
        val fragmentManager = carSelectionRoutingParameters.fragmentManager
        val activity = carSelectionRoutingParameters.activity
        val carriage = carSelectionRoutingParameters.carriage

        val carSelection = CarSelection.fromBundle(arguments)

        carSelection.setSeatsParameters(seatsParameters)
        carSelection.setCarriage(carriage)

        // Arguments are read only after both setters have run, so the bundle carries the seats and
        // carriage. The navigator receives a CarSelection rebuilt from that bundle.
        val newArguments = carSelection.arguments
        val currentCarSelection = CarSelection.fromBundle(newArguments)

        val openPassengersDataAction = OpenPassengersDataAction(
            this,
            fragmentManager,
            newArguments,
            seatsParameters,
            carriage
        )

        val returnToTabsAction = ReturnToTabsAction(this, activity, newArguments)

        // One OpenPassengersDataAction instance serves both onPrevious and onNext, so both
        // directions add the same kind of fragment with identical arguments.
        navigator.navigate(currentCarSelection,
            onPrevious = openPassengersDataAction,
            onClose = returnToTabsAction,
            onNext = openPassengersDataAction)
    }

    /** Goes on from the parameters step with the chosen seats, the same way as from the scheme. */
    fun navigateToSeats(parameters: CarSelectionRoutingFragmentParameters, seatsParameters: SeatsParameters) =
        routeToPassengersData(parameters, seatsParameters)
}
