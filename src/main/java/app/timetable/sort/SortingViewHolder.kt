/*
 * A plain holder for a sorting row; ITEM_TYPE selects the adapter's sorting mode.
 */
package app.timetable.sort

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SortingViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val ITEM_TYPE = 0
    }
}
