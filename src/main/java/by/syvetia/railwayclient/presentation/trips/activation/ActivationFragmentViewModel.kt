package by.syvetia.railwayclient.presentation.trips.activation

import activation.ActivationViewModel

/** The activation view model of the screen, under the getter name the activation screens call. */
fun AbstractActivationFragment.getViewModel(): ActivationViewModel = viewModel
