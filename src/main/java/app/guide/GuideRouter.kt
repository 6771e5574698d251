/*
 * Opens the guide in the main fragment container under the tag guide_fragment. The faq flag picks
 * either the FAQ title with right arrows or the passenger-guide title without them.
 */
package app.guide

import androidx.fragment.app.FragmentManager
import app.events.config.toResourceString
import app.navigation2.FragmentNavigator
import by.syvetia.railwayclient.presentation.more.guide.GuideFragment
import by.rw.client.R

class GuideRouter : FragmentNavigator() {

    fun showGuide(fragmentManager: FragmentManager, faq: Boolean) {
        replaceFragmentWithTag(
            fragmentManager,
            R.id.main_fragment_container,
            GuideFragment.newInstance(title = (if (faq) R.string.frequently_asked_questions else R.string.passenger_guide).toResourceString(),
                showRightArrow = faq),
            "guide_fragment"
        )
    }
}
