package search

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import by.rw.client.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J8: the timetable's dialogs as the program shows them from an opened timetable. */
@RunWith(RobolectricTestRunner::class)
class TimetableDialogsTest {
    @get:Rule
    val server = testing.StubServerRule()

    private fun shown(container: Fragment): List<DialogFragment> =
        (container.childFragmentManager.fragments + container.parentFragmentManager.fragments +
            container.requireActivity().supportFragmentManager.fragments)
            .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    @Test
    fun buyTicketSignedOutShowsLoginDialog() {
        SearchScreens.seedStations()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Minsk", "Brest")
        SearchScreens.timetableList(container, 0)
        container.requireView().v<View>(R.id.btn_buy_ticket).performClick()
        SearchScreens.await { shown(container).any { it is by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog } }
        println("[dialogs] buy ticket signed out: " + shown(container).map { it.javaClass.simpleName })
        assertTrue(shown(container).any { it is by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog })
    }
}
