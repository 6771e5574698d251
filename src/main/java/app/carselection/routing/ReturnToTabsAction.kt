package app.carselection.routing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import by.syvetia.railwayclient.presentation.tabs.TabsActivity

/**
 * Returns to the tabs screen. It starts TabsActivity with the SET_BUNDLE_ACTION action and the
 * car-selection arguments in the BUNDLE extra, then finishes the current activity.
 */
internal class ReturnToTabsAction(
    private val router: CarSelectionRouter,
    private val activity: Activity,
    private val arguments: Bundle
) : () -> Unit {

    override fun invoke() {

        activity.startActivity(
            Intent(activity, TabsActivity::class.java)
                .setAction("SET_BUNDLE_ACTION")
                .putExtra("BUNDLE", arguments)
        )
        activity.finish()
    }
}
