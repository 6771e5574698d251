/*
 * DiffUtil callback over two message lists. Two entries count as the same item when their statuses
 * match, and an item counts as unchanged when its content is equal. The list sizes come straight
 * from the two lists.
 */
package app.messages2

import androidx.recyclerview.widget.DiffUtil
import app.message.MessageItem

class MessageDiffCallback(private val oldItems: MutableList<MessageItem>,
                          private val newItems: MutableList<MessageItem>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.status == newItem.status && oldItem.status == newItem.status
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.content == newItem.content
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }
}
