/*
 * Shows saved routes in an editable RecyclerView list, with one row per RouteQuery and an
 * empty-item layout for any other item. getItemViewType marks routes as type 1, and
 * onCreateViewHolder inflates the matching layout. bindItem fills route rows with the station
 * names, the divider and the actions button. Row clicks go to the base holder, while the actions
 * button opens a popup whose choices go to RouteMenuClickListener. showOptions decides the empty
 * text, the button's visibility and the dividers.
 */
package app.favorites

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.editablelist.EditableListAdapter
import app.events.config.toResourceString
import app.localization.localizedName
import app.route.ListItem
import app.route.RouteQuery
import views.gone
import views.visible
import app.views.visibleOrGone
import by.syvetia.railwayclient.Application
import by.rw.client.R
import by.rw.client.databinding.FragmentFavoritesRouteItemBinding

class FavoriteRoutesAdapter(
    override val listener: FavoriteRoutesListener,
    val showOptions: Boolean
) : EditableListAdapter(listener) {

    /**
     * Chosen once at construction, so the empty message matches whether the actions button is
     * offered.
     */
    val emptyMessage = if (showOptions) {
        R.string.favorite_routes_empty_message.toResourceString()
    } else {
        R.string.favorite_routes_empty_message_no_options.toResourceString()
    }

    /**
     * Type 1 is a route row, and any other item gets 0; onCreateViewHolder turns that into the
     * route or empty layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is RouteQuery) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RouteViewHolder(super.inflateItemView(parent, if (viewType == 1) {
            R.layout.fragment_favorites_route_item
        } else {
            R.layout.fragment_favorites_empty_item
        }), viewType)
    }

    /**
     * Only RouteQuery items are bound; rows for other items keep what their layout shows.
     */
    override fun bindItem(holder: ItemViewHolder, dataItem: ListItem) {
        if (dataItem is RouteQuery) {
            val binding = FragmentFavoritesRouteItemBinding.bind(holder.itemView)
            if (showOptions) {
                // With options, the row at position 0 hides its divider and every later row shows
                // it; without options no row shows one.
                if (holder.adapterPosition == 0) {
                    gone(binding.dividerHorizontal)
                } else {
                    visible(binding.dividerHorizontal)
                }
            } else {
                gone(binding.dividerHorizontal)
            }

            // The title joins the localized departure and destination names with the
            // divided_with_dash format string.
            binding.textViewRouteName.text = Application.appComponent.context.getString(R.string.divided_with_dash,
                dataItem.departureStation.localizedName(),
                dataItem.destinationStation.localizedName())
            // The holder takes clicks on both the row and the button; its onClick tells them apart
            // by view id.
            holder.itemView.setOnClickListener(holder)
            visibleOrGone(binding.buttonActions, showOptions)
            binding.buttonActions.setOnClickListener(holder)
        }
    }

    inner class RouteViewHolder(view: View, viewType: Int) : ItemViewHolder(view, viewType) {

        override fun onClick(view: View) {
            // A holder no longer bound to the list has position NO_POSITION (-1), so the click is
            // dropped instead of reading items[-1].
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (view.getId() == R.id.button_actions) {
                val query = items[adapterPosition] as RouteQuery
                val popup = ContextPopupMenu(view)
                val active = query.active
                popup.inflate(R.menu.favorite_route_actions)
                // Only one offline entry is kept: an active route offers update_offline, an
                // inactive one save_offline.
                if (active) {
                    popup.getMenu().removeItem(R.id.save_offline)
                } else {
                    popup.getMenu().removeItem(R.id.update_offline)
                }
                // The listener gets the adapter, the route and this holder, so a chosen action can
                // act on the right row.
                val callback = RouteMenuClickListener(this@FavoriteRoutesAdapter, query, this)
                popup.setOnMenuItemClickListener(callback)
                popup.show()
            } else {
                super.onClick(view)
            }
        }
    }

    /**
     * Gives the base adapter the text chosen at construction.
     */
    override fun getEmptyText(): String = emptyMessage

    /** Shows [routes] in place of the current rows (none: the row with the empty text). */
    fun submitList(routes: List<ListItem>) = updateItems(routes)

    /** Takes the route row at [adapterPosition] out of the list (the listener hears of it first). */
    fun removeRoute(adapterPosition: Int) = removeItem2(adapterPosition)
}
