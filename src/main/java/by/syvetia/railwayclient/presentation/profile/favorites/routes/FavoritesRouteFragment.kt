/*
 * Routes tab of the favorites screen, listing favorite routes from the shared view model's
 * routesLiveData. Clicking a route stores it as selectedItem, then either opens a date picker when
 * online or, offline, sets today's date for a route marked active and reports an error otherwise.
 * Any date placed in selectedDate triggers searchTrains through the observer in setUpContent. The
 * route action caches a route when online, toggling the shared loading flag so the parent pager is
 * disabled meanwhile.
 */
package by.syvetia.railwayclient.presentation.profile.favorites.routes

import androidx.lifecycle.Observer
import by.syvetia.railwayclient.presentation.profile.favorites.common.AbstractFavoritesTabFragment
import by.rw.client.R
import app.editablelist.EditableListAdapter
import app.favorites.FavoriteRoutesAdapter as FavoritesRouteAdapter
import app.favorites.FavoriteRoutesListener as FavoritesRouteListener
import app.route.ListItem
import app.route.RouteQuery
import app.events.config.ResourceUtils
import java.util.Calendar

class FavoritesRouteFragment : AbstractFavoritesTabFragment(), FavoritesRouteListener {
    companion object {
        const val DEFAULT_TAB_VALUE = 0
    }

    val routesAdapter = FavoritesRouteAdapter(this, true)
    override val adapter: EditableListAdapter
        get() = this.routesAdapter

    override fun setUpContent() {
        viewModel.routesLiveData.observe(viewLifecycleOwner, Observer {
            routesAdapter.submitList(it)
        })
        // selectedDate lives in the activity-scoped view model, so when the view is recreated this
        // new observer receives the current date again and searchTrains runs again.
        viewModel.selectedDate.observe(viewLifecycleOwner, Observer<Calendar> { date ->
            viewModel.searchTrains(this, date)
        })
    }

    override val emptyMessage: CharSequence
        get() = resources.getString(R.string.route_removed_from_favorites)

    /**
     * Items other than RouteQuery are ignored.
     */
    override fun onItemClicked(favorite: ListItem) {
        if(favorite is RouteQuery){
            val context = requireContext()
            // Stored before the picker opens because the view model, passed as the picker's
            // callback, must know which route the chosen date applies to.
            viewModel.selectedItem = favorite
            if(viewModel.monitor.isOnline()){
                with(viewModel.router){
                    // Bounds the picker; with a dayCount of 30 the arguments are 0 and 29.
                    settingsStore.showDatePicker(context, viewModel, Calendar.getInstance(),
                        0, sessionStore.dayCount() - 1)
                }
            }else{
                // Offline, only a cached route can be opened, and only for today
                if(favorite.active){
                    // Setting the value on the main thread fires the observer in setUpContent at
                    // once, starting a search for today.
                    viewModel.selectedDate.value = Calendar.getInstance()
                }else{
                    viewModel.errorMessage.value =ResourceUtils.getString(R.string.error_route_not_cached)
                }
            }
        }
    }

    override fun onRouteAction(routeId: String) {
        if (viewModel.monitor.isOnline()){
            // Set with value here on the main thread, but reset with postValue in doFinally, which
            // runs on the IO thread.
            viewModel.loading.value = true
            val result = viewModel.cacheFavoriteRoutesUseCase.execute(routeId)
                .flatMapCompletable { route -> viewModel.cacheRoute(route) }
                .doFinally { viewModel.loading.postValue(false) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ viewModel.onRouteCached() },
                    { error -> viewModel.onCacheError(error) }
                )
            // Kept in the view model's container, so the caching request continues after this view
            // is destroyed.
            viewModel.compositeDisposable.add(result)
        }else {
            viewModel.errorMessage.value = ResourceUtils.getString(R.string.label_no_internet_connection)
        }
    }
}
