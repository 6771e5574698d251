package by.syvetia.railwayclient.presentation.trips.activation.train.selection

import androidx.fragment.app.Fragment

/** Goes back to the screen that opened this one. */
internal fun Fragment.navigateUp() {
    parentFragmentManager.popBackStack()
}
