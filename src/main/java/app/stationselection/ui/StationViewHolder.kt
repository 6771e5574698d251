/*
 * Holder for a station row built on BaseViewHolder, with view type constant 0.
 */
package app.stationselection.ui

import app.recycler.BaseViewHolder
import android.view.View
import by.syvetia.railwayclient.domain.model.entities.Station

class StationViewHolder(
    view: View,
) : BaseViewHolder(view) {

    companion object {
        const val viewType = 0
    }

}
