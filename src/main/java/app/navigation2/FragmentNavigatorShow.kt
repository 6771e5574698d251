package app.navigation2

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows [fragment] in [containerId]: the container's first screen is set without a back stack
 * entry, a later one goes on the back stack so Back returns to the screen before.
 */
fun FragmentNavigator.showFragment(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment) {
    if (fm.findFragmentById(containerId) == null) replaceFragment(fm, containerId, fragment)
    else replaceFragmentWithTag(fm, containerId, fragment, null)
}
