/*
 * Row holder that binds the message item layout once, when the holder is created.
 */
package app.messages2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MesagingMessageItemLayoutBinding

class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = MesagingMessageItemLayoutBinding.bind(view)
}
