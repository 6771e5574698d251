package by.syvetia.railwayclient.presentation.orderstab.common

import app.observers.OrdersViewModel

/** The shared orders view model of this fragment, as its subclasses read it. */
fun AbstractOrdersFragment.getViewModel(): OrdersViewModel = viewModel
