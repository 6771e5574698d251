package by.syvetia.railwayclient.presentation.orderstab.tabsandpages

import androidx.core.os.bundleOf
import orders.OrderTab

/** A page of the orders pager for [tab]; the fragment reads the tab's ordinal from the "tab" argument. */
fun OrdersTabFragment.Companion.newInstance(tab: OrderTab): OrdersTabFragment =
    OrdersTabFragment().apply { arguments = bundleOf("tab" to tab.ordinal) }
