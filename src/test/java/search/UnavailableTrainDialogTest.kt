package search

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import by.rw.client.R
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableTrainDialog
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J8: the unavailable-train dialog. A regional business train has no regional tariff (the app sells regional
 * economy and city tickets only), so the full ticket of 7311 on tomorrow's timetable cannot be bought.
 */
@RunWith(RobolectricTestRunner::class)
class UnavailableTrainDialogTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun fullTicketOfTrainWithoutTariffShowsUnavailableTrainDialog() {
        TransferScreens.seedStations()
        // Signed in (the token stored as the app's sign-in stores it), so the order is not refused for that.
        (by.syvetia.railwayclient.Application.appComponent as app.di.AppComponent).appSettings
            .setToken(server.stub.addUser("ivanov", "Secret123"))
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Minsk-Pas", "Molodechno")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        list.rowWith("7311")!!.withText(tabs.getString(R.string.full_ticket))!!.tap()
        // the timetable shows it from its own fragments
        fun shown() = container.childFragmentManager.fragments.filterIsInstance<UnavailableTrainDialog>().firstOrNull()
        SearchScreens.await { shown()?.dialog?.isShowing == true && shown()!!.view != null }
        val dialog: DialogFragment = shown()!!
        val texts = SearchScreens.texts(dialog.requireView())
        println("[unavailable] dialog: $texts")
        assertEquals(tabs.getString(R.string.header_unavailable_train), dialog.requireView().v<TextView>(R.id.text_title).text.toString())
        // OK closes it.
        dialog.requireView().v<android.view.View>(R.id.button_ok).takeIf { it.visibility == android.view.View.VISIBLE }
            ?.performClick() ?: dialog.requireView().v<android.view.View>(R.id.button_no).performClick()
        SearchScreens.await { shown() == null }
    }
}
