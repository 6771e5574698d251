/*
 * Handles a tap in a favourite route's popup menu. Delete removes the row at the holder's current
 * adapter position. Save-offline and update-offline both pass the route's primary key to the
 * adapter's listener.
 */
package app.favorites;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.route.RouteQuery;

import by.rw.client.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the adapter, the route and the row holder that were captured when the popup was set up.
 */
public final class RouteMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final FavoriteRoutesAdapter owner;
    public final RouteQuery routeFavorite;
    public final FavoriteRoutesAdapter.RouteViewHolder holder;

    public RouteMenuClickListener(FavoriteRoutesAdapter favoriteRoutesAdapter, RouteQuery routeFavorite, FavoriteRoutesAdapter.RouteViewHolder routeViewHolder) {
        this.owner = favoriteRoutesAdapter;
        this.routeFavorite = routeFavorite;
        this.holder = routeViewHolder;
    }

    @Override
    //нажатие на кнопку меню
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FavoriteRoutesAdapter favoriteRoutesAdapter = this.owner;
        RouteQuery routeFavorite = this.routeFavorite;
        RecyclerView.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter((Object)favoriteRoutesAdapter, "this$0");
        Intrinsics.checkNotNullParameter((Object)routeFavorite, "$routeFavorite");
        Intrinsics.checkNotNullParameter((Object)viewHolder, "this$1");
        // Only the three known item ids return true, which marks the click as consumed. Any other
        // id does nothing and returns false, so the popup can pass it on.
        int n = menuItem.getItemId();
        boolean bl = true;
        if (n != R.id.delete) {
            if (n != R.id.save_offline) {
                if (n != R.id.update_offline) {
                    bl = false;
                } else {
                    String routeId = routeFavorite.getPrimaryKey();
                    favoriteRoutesAdapter.getListener().onRouteAction(routeId);
                }
            } else {
                String routeId = routeFavorite.getPrimaryKey();
                favoriteRoutesAdapter.getListener().onRouteAction(routeId);
            }
        } else {
            // The position is read at click time, not captured, so it reflects any moves in the
            // list since the menu was shown.
            favoriteRoutesAdapter.removeRoute(viewHolder.getAdapterPosition());
        }
        return bl;
    }
}
