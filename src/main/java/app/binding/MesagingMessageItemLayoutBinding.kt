/*
 * Wraps a message row's three TextViews, found with findViewById and !! rather than the id-naming
 * lookups of the other bindings, so a missing view throws a NullPointerException without the id.
 */
package app.binding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.rw.client.R

/** The views of mesaging_message_item_layout: the message text, its time and the reminder mark. */
class MesagingMessageItemLayoutBinding(
    val rootView: LinearLayout,
    val labelView: TextView,
    val textView: TextView,
    val remind: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * labelView takes messageText and textView takes messageTime.
         */
        @JvmStatic
        fun bind(view: View) = MesagingMessageItemLayoutBinding(
            view as LinearLayout,
            view.findViewById<TextView>(R.id.messageText)!!,
            view.findViewById<TextView>(R.id.messageTime)!!,
            view.findViewById<TextView>(R.id.remind)!!
        )
    }
}
