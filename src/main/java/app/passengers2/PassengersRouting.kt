package app.passengers2

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation2.FragmentNavigator

/** Adds [fragment] over the screen in [containerId], on the back stack under [tag]. */
fun FragmentNavigator.showFragment(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment, tag: String?) =
    addFragment(fm, containerId, fragment, tag)

/** Opens the screen for adding a passenger to the profile (its result comes back with request code 1). */
fun PassengersRouter.open(activity: android.app.Activity) =
    app.fare.PassengerNavigator().startAddPassengerForResult(activity, false, 0)
