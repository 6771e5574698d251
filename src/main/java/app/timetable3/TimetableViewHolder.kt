/*
 * Holds one inflated row together with the adapter's binders, so binding code reaches header,
 * footer, item and transfer state through the holder.
 */
package app.timetable3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.support.RouteWithTransfersBinder

class TimetableViewHolder(
    val timetableHeaderBinder: TimetableHeaderBinder,
    val timetableFooterBinder: PendingResultCompleteListener,
    val timetableItemBinder: TimetableItemBinder,
    val routeWithTransfersBinder: RouteWithTransfersBinder,
    itemView: View
) : RecyclerView.ViewHolder(itemView)
