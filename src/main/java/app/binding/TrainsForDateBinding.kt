package app.binding

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.rw.client.R
import by.rw.client.databinding.JustRecyclerBinding

/**
 * The views of list_item_trips_activation_trains_date (the trains of a chosen day): the heading,
 * the expand arrow, the trains list and its loading view.
 */
class TrainsForDateBinding(
    val rootView: View,
    /** The heading "trains for <day>". */
    val textSeatPrice: TextView,
    /** The expand/collapse arrow (button_expand_trains). */
    val layoutError: ImageButton,
    val loadingTrains: ProgressBar,
    val layoutTrainsRecycler: JustRecyclerBinding
) : ViewBinding {
    /** The whole heading row, which also expands and collapses the list. */
    val imageView: View get() = rootView

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = TrainsForDateBinding(
            view,
            view.findViewById(R.id.label_trains_for_date)!!,
            view.findViewById(R.id.button_expand_trains)!!,
            view.findViewById(R.id.loading_trains)!!,
            JustRecyclerBinding.bind(view.findViewById(R.id.layout_trains_recycler)!!)
        )
    }
}
