package orders

import android.os.Looper
import app.di.AppComponent
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app's tabs and taps ORDERS in the bottom navigation. */
fun openOrdersTab(): TabsActivity {
    val tabs = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
    tabs.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_orders
    shadowOf(Looper.getMainLooper()).idle()
    return tabs
}

/** Opens the signed-in ORDERS tab's NOT ACTIVATED page; the function returned finds its current view. */
fun notActivatedPage(tabs: TabsActivity): () -> android.view.View {
    testing.awaitUntil { OrdersTabTest.ordersPage(tabs) is by.syvetia.railwayclient.presentation.orderstab.OrdersFragmentAuth }
    val auth = OrdersTabTest.ordersPage(tabs)!!
    auth.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager_orders)!!.currentItem = 1
    return {
        auth.childFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment>()
            .first { it.requireArguments().getInt("tab") == OrderTab.NOT_ACTIVATED.ordinal }.requireView()
    }
}
