package app.basket.viewmodel

import android.view.View
import app.filtration.FiltrationViewModel
import by.syvetia.railwayclient.presentation.filtration.FiltrationFragment

/**
 * Click handlers of the filtration screen, by [kind]:
 * 4 = the toolbar's back: leaves the screen without applying the filters.
 */
class ActionClickListener(val target: Any, val argument: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val fragment = target as FiltrationFragment
                val viewModel = argument as FiltrationViewModel
                viewModel.filtrationRouter.navigateBack(fragment.requireActivity())
            }
            else -> throw IllegalArgumentException("ActionClickListener kind $kind is not handled")
        }
    }
}
