package app.navigation2

import android.app.Activity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The base of the app's routers: puts a screen's fragment into a container of the activity.
 * The tagged and the adding forms put the transaction on the back stack (under the tag), so Back
 * returns to the screen before; [replaceFragment] and [addFragmentWithTag] set a container's first screen.
 */
open class FragmentNavigator {

    /**
     * Sets [fragment] as the content of [containerId], without a back stack entry; as the primary
     * navigation fragment, so Back first pops what it put on its own child back stack (the board's
     * station picker).
     */
    fun replaceFragment(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment) {
        fm.beginTransaction()
            .replace(containerId, fragment)
            .setPrimaryNavigationFragment(fragment)
            .commit()
    }

    /** Replaces the content of [containerId] with [fragment] under [tag], on the back stack. */
    fun replaceFragmentWithTag(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment, tag: String?) {
        fm.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /** Adds [fragment] over the content of [containerId] under [tag], on the back stack. */
    fun addFragment(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment, tag: String?) {
        fm.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * As [addFragment], but an empty container's first screen goes on no back stack, so Back on it
     * closes the activity; a null tag leaves the fragment findable by id only.
     */
    fun addFragmentWithTag(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment, tag: String?) {
        if (fm.findFragmentById(containerId) == null) fm.beginTransaction().add(containerId, fragment, tag).commit()
        else addFragment(fm, containerId, fragment, tag)
    }

    /** Goes back as the Back key does. */
    fun navigateBack(activity: Activity) {
        activity.onBackPressed()
    }

    /** Opens [fragment] in [containerId] in place of the screen there, on the back stack under [tag]. */
    fun openFragment(fm: FragmentManager, @IdRes containerId: Int, fragment: Fragment, tag: String?) =
        replaceFragmentWithTag(fm, containerId, fragment, tag)
    /** Hides the soft keyboard that [view] has opened. */
    fun hideKeyboard(view: android.view.View) {
        val manager = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as android.view.inputmethod.InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Opens in the browser the link that [uriProperty] reads for the app's language (the one whose
     * code is the language of the configuration's locale, English for any other).
     */
    fun openUriFromProperty(activity: Activity?, uriProperty: (app.localization.Language) -> String) {
        activity ?: return
        val code = activity.resources.configuration.locale.language
        val language = app.localization.Language.values().firstOrNull { it.code == code }
            ?: app.localization.Language.ENG
        activity.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uriProperty(language)))
        )
    }

    /** Opens, in the browser, the page that [property] takes from the app's language (e.g. its order rules). */
    fun open(activity: Activity, property: (app.localization.Language) -> String) {
        activity.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(property(app.localization.detectLanguage())))
        )
    }

    companion object {
        /** The order and payment rules of the app's language. */
        val OrderRulesUriAccessor: (app.localization.Language) -> String = { it.rulesUrl }
    }

    /** Opens [url] in the app that handles it (ActivityNotFoundException when none does). */
    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }
}
