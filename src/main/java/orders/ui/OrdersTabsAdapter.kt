/*
 * Supplies one page per OrderTab value, in enum declaration order, titling each from the tab's
 * titleRes and creating its OrdersTabFragment through newInstance.
 */
package orders.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.newInstance
import orders.OrderTab

class OrdersTabsAdapter(
    val context: Context,
    manager: FragmentManager
) : FragmentPagerAdapter(manager) {

    /**
     * Page positions index this array, so reassigning it changes which tab each position shows.
     */
    var tabs = OrderTab.values()

    override fun getCount() = tabs.size

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(tabs[position].titleRes)
    }

    override fun getItem(position: Int): Fragment {
        return OrdersTabFragment.newInstance(tabs[position])
    }

}
