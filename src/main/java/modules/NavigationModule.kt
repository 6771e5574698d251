package modules

import app.fare.PassengerNavigator

/** Builds the navigators of the booking screens; [kind] tells the graph's copies apart. */
class NavigationModule(val kind: Int) {
    fun passengerNavigator(): PassengerNavigator = PassengerNavigator()
}
