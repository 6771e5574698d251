package app.filter.adapters

import android.view.View
import androidx.fragment.app.Fragment
import app.binding.FragmentStationSelectionBinding
import app.datesearch.SearchViewModel

/**
 * The toolbar's navigation (back) click of the station selection: hides the keyboard through the
 * search field, then goes back through the search router.
 */
class ToolbarNavigationListener(
    val fragment: Fragment,
    val viewModel: SearchViewModel,
    val binding: FragmentStationSelectionBinding,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        viewModel.searchRouter.apply {
            hideKeyboard(binding.searchView)
            navigateBack(activity)
        }
    }
}
