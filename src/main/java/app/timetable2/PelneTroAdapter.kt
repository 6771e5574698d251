/*
 * Shows timetable trains in a RecyclerView under one direction header row. Position 0 is always
 * the header, reported as view type 1. Every later position is a train row of type 0, so the item
 * count is the number of timetable items plus one. Both holder kinds are bound with the whole
 * pelneTro and selectedDirection, and their clicks go to onTrainClick or onDirectionClick. The
 * public vars have default setters, so callers must notify the adapter themselves after replacing
 * them.
 */
package app.timetable2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PelneTroDirectionBinding
import app.binding.TimetableItemBinding3
import app.railway.model.PelneTroItem
import app.pelnetro.PelneTro
import app.pelnetro.PelneTroType
import by.syvetia.railwayclient.presentation.pelnetro.Directions
import by.rw.client.R
import direction.Direction

/**
 *  View is built with next items: Header View Holder for [Directions] and View Holders for [PelneTroItem].
 *
 *  Adapter class depends on [PelneTro].
 *
 * */
class PelneTroAdapter(
    private val inflater: LayoutInflater,
    private val category: PelneTroType,
    var selectedDirection: Direction,
    private val onTrainClick: (item: PelneTroItem) -> Unit,
    private val onDirectionClick: (directions: Directions) -> Unit,
) :
    RecyclerView.Adapter<TimetableViewHolder>() {

    /**
     * Starts empty, so until it is replaced the list shows only the header row.
     */
    var pelneTro: PelneTro = PelneTro(emptyList(), Directions(emptyList()))

    override fun getItemCount(): Int {
        // The extra slot is the header; for example, 3 trains give 4 rows.
        return pelneTro.timetableItems.size + 1
    }

    override fun onBindViewHolder(holder: TimetableViewHolder, position: Int) {
        when (holder) {
            is TimetableViewHolder.DirectionViewHolder -> {
                holder.bind(position, pelneTro, selectedDirection)
            }
            is TimetableViewHolder.TrainViewHolder -> {
                // Train holders read timetableItems[position - 1] to step past the header.
                holder.bind(position, pelneTro, selectedDirection)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimetableViewHolder {
        return when (viewType) {
            // Direction header
            1 -> {
                val view =
                    inflater.inflate(R.layout.header_station_timetable, parent, false)
                val binding = PelneTroDirectionBinding.bind(view)
                return TimetableViewHolder.DirectionViewHolder(
                    binding.root,
                    category,
                    onDirectionClick
                )
            }
            // Train item
            0 -> {
                val view = inflater.inflate(R.layout.list_item_station_timetable, parent, false)
                val binding = TimetableItemBinding3.bind(view)
                return TimetableViewHolder.TrainViewHolder(binding.root, category, onTrainClick)
            }
            else -> error("Unknown view type")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The first position holds the direction header, the rest are trains
        return if (position == 0) 1 else 0
    }

}
