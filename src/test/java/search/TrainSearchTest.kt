/*
 * Walks from the More tab to the train search and on to a train's route. Selecting the bottom
 * navigation item shows MoreFragment, its train-route entry shows TrainSearchFragment, a query
 * fills the result list, and a tap on the first result opens TrainRouteFragment. Each screen
 * change is awaited, because current() reflects a fragment only once its transaction has run.
 */
package search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.more.MoreFragment
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import by.syvetia.railwayclient.presentation.trainsearch.TrainSearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.current

/** J4: find a train by its number from the More tab ("train route"), then open its route. */
@RunWith(RobolectricTestRunner::class)
class TrainSearchTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun moreTabFindsATrainByNumberAndOpensItsRoute() {
        val tabs = SearchScreens.openTabs()
        // Setting the selected item goes through the same selection handling as a tap on it.
        tabs.v<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
        await { current(tabs) is MoreFragment }

        tabs.v<View>(R.id.more_train_route).performClick()
        await { current(tabs) is TrainSearchFragment }
        val screen = current(tabs)!!.requireView()
        val list = screen.v<RecyclerView>(R.id.rv_trains_list)
        // submit is false, so the list is expected to fill from the typed text alone.
        screen.v<SearchView>(R.id.sv_train_search).setQuery("703", false)
        await { SearchScreens.rows(list).isNotEmpty() }
        val rows = SearchScreens.rows(list)
        println("[search] trains: $rows")
        // The query "703" must find a row text containing 703Б; contains allows the longer text to
        // match.
        assertTrue(rows.any { row -> row.any { it.contains("703Б") } })

        // The first result row opens a train's route, whichever train that row holds.
        list.getChildAt(0).performClick()
        await { current(tabs) is TrainRouteFragment }
    }
}
