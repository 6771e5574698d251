package trains

import android.app.Activity
import app.navigation2.FragmentNavigator

/**
 * Holds the activity it was given, alongside the FragmentNavigator behavior it extends.
 */
class ActivityComponent(val activity: Activity) : FragmentNavigator()
