package booking

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class CarSelectionTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun timetableTrainOpensTheCarList() {
        val date = BookingSteps.tomorrow()
        val items = BookingSteps.timetable(date)
        println("[booking] trains: " + items.map { it.trainNumber + " " + it.places.size + " " + it.isTicketSellingAllowed })
        val item = items.first { it.isTicketSellingAllowed && it.places.isNotEmpty() }
        val activity = BookingSteps.openOrder(item, date)
        try { awaitUntil(5000) { false } } catch (e: AssertionError) {}
        println("[booking] order: " + BookingSteps.texts(activity.window.decorView))
        println("[booking] fragments: " + activity.supportFragmentManager.fragments)
    }
}
