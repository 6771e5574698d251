/*
 * Shows the favorite trains tab by feeding each list emitted by the view model's train LiveData
 * into the adapter. Clicking a train favorite logs an analytics event and opens the train route
 * screen for the router's current date. The view model and the tab layout come from the inherited
 * base fragment.
 */
package by.syvetia.railwayclient.presentation.profile.favorites.trains

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import analytics.events.AnalyticsEvent
import app.favorites2.FavoritesAdapter
import app.route.ListItem
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import by.syvetia.railwayclient.presentation.profile.favorites.common.AbstractFavoritesTabFragment
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.rw.client.R

/**
 * Фрагмент, представляющий вкладку списка избранных поездов.
 */
class FavoritesTrainFragment : AbstractFavoritesTabFragment() {

    override val adapter = FavoritesAdapter(this)

    override fun setUpContent() {
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed,
        // and each emission replaces the adapter's items by position.
        viewModel.trainsLiveData.observe(viewLifecycleOwner) {
            adapter.replacePositionBasedItems(it)
        }
    }

    /**
     * requireContext throws if the fragment is not attached when this message is read.
     */
    override val emptyMessage: CharSequence get() = requireContext().getString(R.string.train_removed_from_favorites)

    override fun onItemClicked(favorite: ListItem) {
        // Clicks on items that are not TrainFavorite are ignored.
        if (favorite is TrainFavorite) {
            val model = viewModel
            val manager: FragmentManager? = activity?.supportFragmentManager
            // Without an attached activity, nothing happens: no event is logged and no screen is
            // opened.
            if (manager != null) {
                model.analyticsLogger.logEvent(AnalyticsEvent.OPENED_FAVORITE_TRAIN)
                val router = model.router
                val date = router.dateState.date
                // Открываем маршрут поезда на текущую дату
                val fragment: Fragment = TrainRouteFragment()
                val bundle = Bundle()
                // The clicked favorite itself is passed as the parcelable train info, together
                // with the router's current date.
                bundle.putParcelable("current_train_info", favorite)
                bundle.putParcelable("date", date)
                fragment.arguments = bundle
                router.openFragment(manager, R.id.main_fragment_container, fragment, "TRAIN_ROUTE_FRAGMENT_TAG")
            }
        }
    }

    companion object {

        const val defaultIndex = 0
    }
}
