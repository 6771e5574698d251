/*
 * Passenger-flow router that adds nothing to FragmentNavigator's behavior.
 */
package app.passengers2

import app.navigation2.FragmentNavigator

class PassengersRouter : FragmentNavigator()
