package navigation

import android.view.MenuItem
import app.tabs.TabType
import app.tabs.TabsViewModel
import by.rw.client.R
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The bottom navigation's selection: the chosen item's tab becomes the selected tab and its screen
 * is shown from its first screen, also when the tab already shown is chosen again.
 */
class BottomNavigationTabSelectCallback(
    private val viewModel: TabsViewModel,
    private val activity: TabsActivity
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = when (item.itemId) {
            R.id.navigation_search -> TabType.SEARCH
            R.id.navigation_scoreboard -> TabType.BOARD
            R.id.navigation_orders -> TabType.ORDERS
            R.id.navigation_profile -> TabType.PROFILE
            R.id.navigation_more -> TabType.MORE
            else -> return false
        }
        viewModel.tabSelection.value = tab
        viewModel.tabsRouter.showTab(activity.supportFragmentManager, tab)
        return true
    }
}
