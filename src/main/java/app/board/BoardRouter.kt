package app.board

import app.navigation2.FragmentNavigator

/** The station board's router (ComponentProvider kind 3): the fragment navigation of the app's routers. */
class BoardRouter : FragmentNavigator()
