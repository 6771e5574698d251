package app.board

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import by.syvetia.railwayclient.domain.model.entities.Station

/**
 * The station picker's list: one text row per station; a tap hands the station to [listener].
 */
class StationSearchAdapter(
    context: Context,
    private val stations: MutableList<BoardTimetableExtended>,
    private val listener: OnStationSelectedListener
) : ArrayAdapter<BoardTimetableExtended>(context, android.R.layout.simple_list_item_1, stations),
    AdapterView.OnItemClickListener {

    interface OnStationSelectedListener {
        fun onStationSelected(station: Station?)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        listener.onStationSelected(getItem(position)?.toStation())
    }
}
