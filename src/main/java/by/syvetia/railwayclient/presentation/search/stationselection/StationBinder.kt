/*
 * Builds the station selection screen's binding from a fragment's existing view, finding the
 * station list, the search field and the toolbar by resource id. Each lookup fails at once with a
 * NullPointerException that names the missing id's resource name, so a layout mismatch shows up
 * when the binding is first built. The root view must be a LinearLayout, or the final cast throws.
 */
package by.syvetia.railwayclient.presentation.search.stationselection

import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentStationSelectionBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import by.syvetia.railwayclient.presentation.views.BRWToolbar
import by.rw.client.R

class StationBinder : (Fragment) -> FragmentStationSelectionBinding {

    override fun invoke(fragment: Fragment): FragmentStationSelectionBinding {
        // requireView throws when the fragment has no view, so this may only run while the
        // fragment's view exists.
        val view = fragment.requireView()
        val id = R.id.rv_station_list
        val rvStationList: RecyclerView = ViewFinder.findChildViewById(view, id) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        val id2 = R.id.sv_station_search
        val svStationSearch: SearchView = ViewFinder.findChildViewById(view, id2) as SearchView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        val id3 = R.id.toolbar_station_selection_fragment
        val toolbarStationSelectionFragment: BRWToolbar = ViewFinder.findChildViewById(view, id3) as BRWToolbar?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        return FragmentStationSelectionBinding(view as LinearLayout, rvStationList, svStationSearch, toolbarStationSelectionFragment)
    }
}
