/*
 * Shows a fixed list of routes with transfers. Each row inflates list_item_route_with_transfer and
 * hands its view and route to the binder, which fills it in. The adapter keeps the list it was
 * given and has no way to replace it.
 */
package app.routes.transfer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.RouteWithTransfersBinder
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.RouteWithTransfer

/** The list of routes with transfers: one list_item_route_with_transfer row per route. */
class RouteWithTransferAdapter(
    private val routes: List<RouteWithTransfer>,
    private val binder: RouteWithTransfersBinder
) : RecyclerView.Adapter<RouteWithTransferAdapter.RouteViewHolder>() {

    class RouteViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = routes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RouteViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_route_with_transfer, parent, false)
    )

    /**
     * Rows are recycled, so the binder must set every view of a row for the new route.
     */
    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        binder.bind(holder.itemView, routes[position])
    }
}
