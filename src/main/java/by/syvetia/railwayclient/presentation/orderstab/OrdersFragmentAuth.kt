/*
 * Shows a logged-in user's orders as tabs over a view pager, along with a snackbar for the startup
 * monitoring status. The selected tab is read from the view model when views are set up and
 * written back on pause, so it carries over when the view is recreated.
 */
package by.syvetia.railwayclient.presentation.orderstab

import androidx.lifecycle.Observer
import by.rw.client.databinding.FragmentOrdersAuthorizedBinding
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.presentation.orderstab.common.getViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.firebase.analytics.FirebaseAnalytics
import orders.ui.OrdersTabsAdapter
import orders.OrderTab
import snackbars.getStartupMonitoringStatusSnackbar

class OrdersFragmentAuth : AbstractOrdersFragment(R.layout.fragment_orders_authorized) {

    companion object {}

    private val binding: FragmentOrdersAuthorizedBinding by viewBinding(FragmentOrdersAuthorizedBinding::bind)

    override fun setupViews() {

        val adapter = OrdersTabsAdapter(requireContext(), childFragmentManager)
        binding.viewPagerOrders.adapter = adapter

        binding.tabLayoutOrders.let { tabs ->
            tabs.setupWithViewPager(binding.viewPagerOrders)
            // The stored OrderTab's ordinal is used as the tab index, so the adapter's tabs must
            // follow the enum's order.
            tabs.getTabAt(getViewModel().selectedTab.ordinal)?.select()
        }
        val snackbar = binding.ordersAuthorizedContainer.getStartupMonitoringStatusSnackbar()
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed; each emission
        // updates and shows the same snackbar instance again.
        getViewModel().monitor.livedata.observe(viewLifecycleOwner, Observer {
            snackbar.setText(getString(R.string.snack_bar_startup_monitoring_status, it))
            // The close action is added only for the success status; other statuses are shown
            // without it.
            if (it == FirebaseAnalytics.Param.SUCCESS) {
                snackbar.setAction(R.string.close) { snackbar.dismiss() }
            }
            snackbar.show()
        })
    }

    override fun onPause() {
        super.onPause()
        // The selected position indexes OrderTab.values(), so it has to fall within the enum's
        // range.
        getViewModel().selectedTab = OrderTab.values()[binding.tabLayoutOrders.selectedTabPosition]
    }
}
