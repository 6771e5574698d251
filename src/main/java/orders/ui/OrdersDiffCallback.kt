/*
 * Compares two snapshots for DiffUtil in one of two modes fixed by the constructor: FilterList
 * rows of orders, or plain ListItem lists of route queries and train favorites. The type field
 * records the mode, and every override casts old and new to match it, so both snapshots must come
 * from the same constructor.
 */
package orders.ui

import androidx.recyclerview.widget.DiffUtil
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import by.syvetia.railwayclient.domain.model.orders.Order
import app.route.ListItem
import app.route.RouteQuery
import app.filter2.FilterList
import app.filter2.ToggleFilter

class OrdersDiffCallback : DiffUtil.Callback {
    // 0 compares two order lists, 1 compares two plain item lists
    private val type: Int
    /**
     * Held as Any to serve both modes, and read only through casts chosen by type.
     */
    private val old: Any
    private val new: Any

    constructor(oldUserOrders: FilterList, newUserOrders: FilterList) : super() {
        this.type = 0
        this.old = oldUserOrders
        this.new = newUserOrders
    }

    constructor(oldData: List<ListItem>, newData: List<ListItem>) : super() {
        this.type = 1
        this.old = oldData
        this.new = newData
    }

    override fun getOldListSize() =
        if (type == 0) (old as FilterList).size
        else (old as List<*>).size

    override fun getNewListSize() =
        if (type == 0) (new as FilterList).size
        else (new as List<*>).size

    /**
     * Rows match only when both are the same kind with equal keys: order id, query primaryKey or
     * train number. Status rows never match, so DiffUtil removes and reinserts them.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (type == 0) {
            val oldItem = (old as FilterList).items[oldItemPosition]
            val newItem = (new as FilterList).items[newItemPosition]
            return when {
                oldItem is Order && newItem is Order ->
                    oldItem.id == newItem.id
                else ->
                    false
            }
        } else {
            val oldItem = (old as List<*>)[oldItemPosition] as ListItem
            val newItem = (new as List<*>)[newItemPosition] as ListItem
            return when {
                oldItem is RouteQuery && newItem is RouteQuery ->
                    oldItem.primaryKey == newItem.primaryKey
                oldItem is TrainFavorite && newItem is TrainFavorite ->
                    oldItem.trainNumber == newItem.trainNumber
                else -> false
            }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return if (type == 0) {
            val oldItem = (old as FilterList).items[oldItemPosition]
            val newItem = (new as FilterList).items[newItemPosition]
            // Only two loading rows count as unchanged; every other row is rebound
            ToggleFilter::class.java == oldItem.javaClass && ToggleFilter::class.java == newItem.javaClass
        } else {
            // Plain list items always count as changed, so every matched route query or favorite
            // is rebound.
            false
        }
    }

}
