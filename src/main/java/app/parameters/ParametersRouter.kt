package app.parameters

import app.navigation2.FragmentNavigator

/** The trip parameters screen's router (ComponentProvider kind 6): the fragment navigation of the app's routers. */
class ParametersRouter : FragmentNavigator()
