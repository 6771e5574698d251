package app.seatselection

import app.navigation2.FragmentNavigator

/** The seat selection screen's router (ComponentProvider kind 0): the fragment navigation of the app's routers. */
class SeatSelectionRouter : FragmentNavigator()
