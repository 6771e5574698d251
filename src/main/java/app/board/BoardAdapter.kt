/*
 * Binds a list of online board entries into RecyclerView rows, one row per entry, each inflated
 * from a single item layout. The tabType given at construction applies to every row and decides
 * whether the shared time slot shows the arrival or the departure time. The rest of each row
 * (train number, route, train type, platform, track, delay and wagon numbering) is filled the same
 * way for both tabs.
 */
package app.board

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import app.binding.BoardTabItemBinding
import app.board2.OnlineBoard
import by.rw.client.R

class BoardAdapter(val items: List<OnlineBoard.OnlineBoardElement>, val tabType: BoardTab) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns BoardViewHolder.
        val boardViewHolder = holder as BoardViewHolder
        val item = items[position]
        val binding = boardViewHolder.binding
        val baseBinding = binding.listItemBoardBase
        val context = boardViewHolder.itemView.context

        // Both tabs write into the same labelArriving and textArriving views; only the label
        // string and the time field differ.
        when (tabType) {
            BoardTab.ARRIVAL -> {
                baseBinding.labelArriving.text =
                    context.getString(R.string.label_tab_type_arrival)
                baseBinding.textArriving.text = item.timeArrival
            }
            BoardTab.DEPARTURE -> {
                baseBinding.labelArriving.text =
                    context.getString(R.string.label_tab_type_departure)
                baseBinding.textArriving.text = item.timeDeparture
            }
        }

        baseBinding.textTrainNumber.text = item.trainNumber
        baseBinding.textRoute.text =
            context.getString(R.string.divided_with_dash, item.startStation, item.endStation)

        val pair = k0_2.F(item.trainType)
        baseBinding.textTrainName.text = pair.first
        baseBinding.imageTrainType.setImageResource(pair.second)

        binding.textPlatform.text = item.platform
        binding.textPath.text = item.wayNumber

        // Both branches set visibility because rows are recycled: a row that once showed a delay
        // would otherwise keep it for an entry with none. A whitespace-only delayTime counts as
        // blank and is hidden.
        if (item.delayTime.isNotBlank()) {
            binding.textDelay.text = item.delayTime
            binding.textDelay.visibility = View.VISIBLE
            binding.dividerHorizontal.visibility = View.VISIBLE
        } else {
            binding.textDelay.visibility = View.GONE
            binding.dividerHorizontal.visibility = View.GONE
        }

        // Unlike the delay check, isNotEmpty treats a whitespace-only name as present and shows
        // it.
        if (item.orderCarName.isNotEmpty()) {
            binding.textWagonNumbering.text = item.orderCarName
            binding.textWagonNumbering.visibility = View.VISIBLE
            binding.labelWagonNumbering.visibility = View.VISIBLE
        } else {
            binding.textWagonNumbering.visibility = View.GONE
            binding.labelWagonNumbering.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_board_tab_item, parent, false)
        val binding = BoardTabItemBinding.bind(view)
        return BoardViewHolder(binding)
    }

    inner class BoardViewHolder(val binding: BoardTabItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
