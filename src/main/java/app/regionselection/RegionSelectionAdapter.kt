/*
 * Lists every Region constant in declaration order, one checkable row each, with the row for
 * selectedRegion checked. A row's label is taken from the regions string array by the region's
 * ordinal. Clicks go through the view holder to the listener, which receives the Region at the
 * clicked position.
 */
package app.regionselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.databinding.BottomSheetSelectionItemBinding as CheckedItemBinding2
import app.events.config.ResourceUtils
import app.model.Region
import by.rw.client.R

class RegionSelectionAdapter(
    val selectedRegion: Region,
    val listener: RegionSelectionListener
) : RecyclerView.Adapter<RegionSelectionAdapter.RegionViewHolder>() {

    override fun getItemCount() = Region.values().size

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        // A row's position is the Region's ordinal.
        val region = Region.values()[position]
        CheckedItemBinding2.bind(holder.itemView).apply {
            // The regions array needs an entry for each Region, in the same order, or the lookup
            // is out of bounds.
            optionText.text = ResourceUtils.getStringArray(R.array.regions)[region.ordinal]
            // The checked row is fixed by the constructor argument; a click does not move the
            // check mark here.
            optionText.isChecked = region == selectedRegion
            root.setOnClickListener(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RegionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bottom_sheet_selection_item, parent, false)
        )

    inner class RegionViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        override fun onClick(v: View) {
            // Forwards only when the clicked view has the id option_text; clicks from a view with
            // any other id are ignored.
            if (v.id == R.id.option_text) {
                listener.onRegionSelected(Region.values()[adapterPosition])
            }
        }
    }

    fun interface RegionSelectionListener {
        fun onRegionSelected(newRegion: Region)
    }
}
