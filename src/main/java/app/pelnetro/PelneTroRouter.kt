package app.pelnetro

import app.navigation2.FragmentNavigator

/** The navigation of the station timetable: back, a train's route, the filters. */
class PelneTroRouter : FragmentNavigator()
