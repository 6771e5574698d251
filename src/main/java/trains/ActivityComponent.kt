package trains

import android.app.Activity
import app.navigation2.FragmentNavigator

/**
 * Holds the activity it was given, alongside the FragmentNavigator behavior it extends.
 */
class ActivityComponent(val activity: Activity) : FragmentNavigator() {
    /** The navigator of the activity: this component. */
    val navigator: ActivityComponent get() = this

    /** Goes back in the activity, as the Back key does. */
    fun navigateBack() = navigateBack(activity)
}
