package search

import by.syvetia.railwayclient.presentation.transfer.routes.RoutesWithTransfersFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J10: a route without direct trains; the timetable's footer opens the routes with transfers. */
@RunWith(RobolectricTestRunner::class)
class RoutesWithTransfersTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun timetableFooterOfRouteWithoutDirectTrainsListsRoutesWithTransfers() {
        TransferScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val timetable = TransferScreens.tomorrowsEmptyTimetable(tabs)
        println("[transfers] timetable: " + SearchScreens.rows(timetable))
        val routes = SearchScreens.rows(TransferScreens.openRoutesWithTransfers(tabs, timetable))
        println("[transfers] routes: $routes")
        assertTrue(SearchScreens.current(tabs) is RoutesWithTransfersFragment)
        // Molodechno - Minsk - Borisov: the regional 6702 in the evening, then the night train 631Б.
        assertTrue(routes.toString(), routes.any { row ->
            row.contains("Molodechno - Minsk-Passazhirsky - Borisov") && row.contains("17:40 - 04:02") &&
                row.joinToString().contains("6702, 631Б")
        })
    }
}
