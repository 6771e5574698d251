package app.routes.transfer

import app.navigation2.FragmentNavigator

/** The navigation of the routes-with-transfers screen: back, and on to a route's details. */
class RoutesWithTransfersRouter : FragmentNavigator()
