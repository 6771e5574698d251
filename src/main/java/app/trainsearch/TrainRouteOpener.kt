/*
 * Acts as the click callback for search results. It logs an analytics event and hides the keyboard
 * from the search view. It then packs the train and the currently selected date into a Bundle and
 * replaces the main container with a TrainRouteFragment under a fixed tag.
 */
package app.trainsearch

import android.os.Bundle
import analytics.events.AnalyticsEvent
import app.railway.model.Train
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.syvetia.railwayclient.presentation.trainsearch.TrainSearchFragment
import by.rw.client.R

/**
 * Opens the route screen of a train picked in the search results.
 */
class TrainRouteOpener(
    private val navigator: SearchNavigator,
    private val fragment: TrainSearchFragment
) : (Train) -> Unit {
    override fun invoke(train: Train) {
        val view = fragment.binding.svTrainSearch
        val analyticsManager = navigator.analyticsManager
        analyticsManager.trackEvent(AnalyticsEvent.OPENED_TRAIN_ROUTE_FROM_MORE)
        navigator.hideKeyboard(view)
        val fragmentManager = navigator.fragmentManager
        val dateSelected = navigator.dateAndTimeManager.date
        // This local shadows the fragment property, so from here on fragment means the new route
        // screen, not the search screen.
        val fragment = TrainRouteFragment()
        val bundle = Bundle()
        // Only number, name and type come from the search result, and trainThread is set to an
        // empty string.
        val train1 = TrainFavorite(
            trainNumber = train.number,
            trainThread = "",
            trainName = train.name,
            trainType = train.type
        )
        // The keys current_train_info and date name the arguments the route screen receives, so
        // renaming them here alone changes what it gets.
        bundle.putParcelable("current_train_info", train1)
        bundle.putParcelable("date", dateSelected)
        fragment.arguments = bundle
        navigator.replaceFragmentWithTag(fragmentManager, R.id.main_fragment_container, fragment, "TRAIN_ROUTE_FRAGMENT_TAG")
    }
}
