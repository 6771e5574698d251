/*
 * Base RecyclerView adapter for a list of ListItem entries that can be clicked or removed, with a
 * one-row placeholder when the list is empty. Subclasses create the holders and supply bindItem
 * and getEmptyText. ItemViewHolder.onClick either removes a row through removeItem2 and
 * updateItems or forwards the item to the listener. Removed entries build up in removedItems until
 * takeRemovedItems drains them.
 */
package app.editablelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.route.ListItem
import app.route.RouteMessage
import by.rw.client.R
import orders.ui.OrdersDiffCallback

abstract class EditableListAdapter(open val listener: EditableListListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ListItem> = listOf()

    @JvmField val removedItems: MutableList<Pair<Int, ListItem>> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder: ItemViewHolder = holder as ItemViewHolder
        // Only view type 1 binds a real item; any other type is treated as the placeholder row,
        // whose root view must be a TextView or the cast fails.
        if (itemViewHolder.viewType == 1) {
            bindItem(itemViewHolder, items[position])
        } else {
            val emptyTextView = itemViewHolder.itemView as TextView
            emptyTextView.text = getEmptyText()
        }
    }

    fun inflateItemView(group: ViewGroup, layoutId: Int): View {
        return LayoutInflater.from(group.context).inflate(layoutId, group, false)
    }

    protected abstract fun bindItem(viewHolder: ItemViewHolder, item: ListItem)
    protected abstract fun getEmptyText(): String

    /**
     * Returns the removed items in the order they were removed, drops their recorded positions,
     * and empties the record, so a second call returns an empty list.
     */
    fun takeRemovedItems(): List<ListItem> {
        val removed = removedItems.map { it.second }
        removedItems.clear()
        return removed
    }

    protected fun removeItem2(adapterPosition: Int) {
        val clone = ArrayList(items)
        listener.onItemRemoved(adapterPosition)

        // Example: with items [A, B, C], a remove click at 1 leaves [A, C] and records (1, B); the
        // listener was told about position 1 before the list changed.
        val item = clone.removeAt(adapterPosition)
        removedItems.add(Pair(adapterPosition, item))
        updateItems(clone)
    }

    fun updateItems(items: List<ListItem>) {
        val mutableList = items.toMutableList()
        // An empty input becomes a single RouteMessage row, so after any update getItemCount is at
        // least 1.
        if (items.isEmpty()) mutableList.add(RouteMessage(getEmptyText()))
        val diffResult = DiffUtil.calculateDiff(OrdersDiffCallback(this.items, mutableList))
        // The new list is assigned before dispatch so that rebinds triggered by the notifications
        // read the updated items.
        this.items = mutableList
        diffResult.dispatchUpdatesTo(this)
    }

    abstract inner class ItemViewHolder(view: View, type: Int) : RecyclerView.ViewHolder(view),
            View.OnClickListener {

        val viewType: Int = type

        override fun onClick(view: View) {
            // A holder reports NO_POSITION when it is not bound to a current position, and
            // indexing items with it would fail.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (view.id == R.id.button_remove) {
                removeItem2(adapterPosition)
            } else listener.onItemClicked(items[adapterPosition])
        }
    }
}
