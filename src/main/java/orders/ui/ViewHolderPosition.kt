package orders.ui

import androidx.recyclerview.widget.RecyclerView

/** The holder's position in the adapter ([RecyclerView.NO_POSITION] once its row is gone). */
internal fun RecyclerView.ViewHolder.g(): Int = bindingAdapterPosition
