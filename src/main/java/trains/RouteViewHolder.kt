/*
 * Holder for route rows that reads context from its item view on each access.
 */
package trains

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RouteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context
}
