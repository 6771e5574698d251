package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.syvetia.railwayclient.presentation.views.BRWToolbar

/**
 * The views of fragment_station_selection (built by StationBinder): the station list, the search
 * field and the toolbar, under their id names and the short names the screen uses.
 */
class FragmentStationSelectionBinding(
    val rootView: LinearLayout,
    val rvStationList: RecyclerView,
    val svStationSearch: SearchView,
    val toolbarStationSelectionFragment: BRWToolbar
) : ViewBinding {
    val stationList: RecyclerView get() = rvStationList
    val searchView: SearchView get() = svStationSearch
    val toolbar: BRWToolbar get() = toolbarStationSelectionFragment

    override fun getRoot(): View = rootView
}
