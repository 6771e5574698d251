package orders.ui

import by.rw.client.databinding.JustRecyclerBinding
import by.syvetia.railwayclient.presentation.orderstab.tabsandpages.OrdersTabFragment

/** The views of the orders page; only while the page has its view. */
internal fun OrdersTabFragment.requireBinding(): JustRecyclerBinding = JustRecyclerBinding.bind(requireView())
