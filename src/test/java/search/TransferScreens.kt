/*
 * Prepares and opens the transfer screens for tests in this package. seedStations adds two
 * stations to the ones SearchScreens seeds. tomorrowsEmptyTimetable finds the Molodechno to
 * Borisov timetable and waits for its page to settle, and openRoutesWithTransfers then taps that
 * list's footer and waits for the routes list, so callers run these three in that order. rowWith
 * lays out a list and returns the first row holding a given text.
 */
package search

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.transfer.routes.RoutesWithTransfersFragment

/** Test support for routes with transfers: Molodechno to Borisov has no direct train; trains change at Minsk. */
object TransferScreens {
    fun seedStations() {
        SearchScreens.seedStations()
        val dao = Application.appComponent.databaseProvider.get().stationDao()
        // The insert runs on the io scheduler, and blockingAwait holds the test until it
        // completes, so both stations exist before any screen searches for them. This must follow
        // SearchScreens.seedStations, which supplies the other stations.
        dao.insertAll(listOf(
            Station(id = 7, stationCodeEXP = "2100250", stationCodeESR = "141307", stationNameRU = "Молодечно",
                stationNameRuTuned = "молодечно", stationNameBE = "Маладзечна", stationNameBETuned = "маладзечна",
                stationNameBELat1 = "Molodechno", placeNameLAT = "Molodechno", countryCode = "21"),
            Station(id = 8, stationCodeEXP = "2100190", stationCodeESR = "166403", stationNameRU = "Борисов",
                stationNameRuTuned = "борисов", stationNameBE = "Барысаў", stationNameBETuned = "барысаў",
                stationNameBELat1 = "Borisov", placeNameLAT = "Borisov", countryCode = "21")))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
    }

    /** The timetable of tomorrow (the search form's "tomorrow" chip), Molodechno to Borisov: its page's list, loaded. */
    fun tomorrowsEmptyTimetable(tabs: TabsActivity): RecyclerView {
        val container = SearchScreens.findTimetable(tabs, "Molodechno", "Borisov")
        // The list is assigned inside the wait's lambda, so it is only read after await has
        // returned.
        lateinit var list: RecyclerView
        SearchScreens.await {
            // The page or its view may not exist yet; returning false keeps the wait polling.
            val view = SearchScreens.page(container, SearchScreens.TOMORROW)?.view ?: return@await false
            list = view.v(R.id.rv_timetable)
            // The page counts as settled when exactly two rows are laid out, the adapter also
            // holds two items, and the progress view is not visible. Both counts are checked so
            // that a layout lagging behind the adapter cannot pass on its own.
            SearchScreens.rows(list).size == 2 && list.adapter!!.itemCount == 2 &&
                view.v<View>(R.id.layout_progress).visibility != View.VISIBLE
        }
        return list
    }

    /** The timetable's footer pressed: the routes with transfers, listed. */
    fun openRoutesWithTransfers(tabs: TabsActivity, timetable: RecyclerView): RecyclerView {
        // The footer is found by its string resource text; a missing footer makes the !! fail.
        timetable.withText(tabs.getString(R.string.title_routes_with_transfers))!!.tap()
        SearchScreens.await { SearchScreens.current(tabs) is RoutesWithTransfersFragment }
        val screen: Fragment = SearchScreens.current(tabs)!!
        lateinit var list: RecyclerView
        SearchScreens.await {
            // The fragment's view or the list may still be null while the screen is created;
            // returning false keeps polling until rows appear.
            list = screen.view?.findViewById(R.id.rv_routes_with_tranfer) ?: return@await false
            SearchScreens.rows(list).isNotEmpty()
        }
        return list
    }
}

/** The row of [list] whose texts hold [text], laid out. */
fun RecyclerView.rowWith(text: String): View? {
    // Laying out first makes the children match the adapter before they are searched.
    SearchScreens.layOut(this)
    // Matches by substring, so a text such as "6702, 631Б" finds a row holding it; returns null
    // when no child matches.
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { row -> SearchScreens.texts(row).any { it.contains(text) } }
}
