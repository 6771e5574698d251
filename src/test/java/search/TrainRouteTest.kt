/*
 * Opens a train's route from a timetable row and checks its stops. After seeding stations and
 * finding the Minsk to Brest timetable, the tap on 703Б replaces the current screen with
 * TrainRouteFragment. The test waits for that screen, then for at least three stop rows, and
 * compares station names and times taken from the texts of all rows.
 */
package search

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchScreens.await
import search.SearchScreens.current
import search.SearchScreens.rows

/** J9: a timetable row opens the train's route: its stops from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class TrainRouteTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun timetableRowOpensTheTrainsStops() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Minsk", "Brest")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        // withText returns null when no view shows 703Б, and the !! then fails the test here.
        list.withText("703Б")!!.tap()
        await { current(tabs) is TrainRouteFragment }
        val screen = current(tabs)!!.requireView()
        // The header line must start with the train number followed by a comma.
        assertTrue(screen.v<TextView>(R.id.text_view_train_params).text.startsWith("703Б, "))
        val stops = screen.v<RecyclerView>(R.id.rv_trainroute)
        // Stops load after the screen opens, so the test waits for at least three rows.
        await { rows(stops).size >= 3 }
        val texts = rows(stops).flatten()
        println("[search] route: $texts")
        // Filtering to the three names keeps their order in the list and drops every other text,
        // so this check is about order. take(3) keeps only the first three if a name repeats.
        assertEquals(listOf("Minsk-Passazhirsky", "Baranovichi-Polesskie", "Brest-Tsentralny"),
            texts.filter { it in setOf("Minsk-Passazhirsky", "Baranovichi-Polesskie", "Brest-Tsentralny") }.take(3))
        // The stand-in's times: departure from Minsk, the stop at Baranovichi, arrival in Brest.
        assertTrue(texts.containsAll(listOf("07:15", "09:02", "09:04", "10:55")))
    }
}
