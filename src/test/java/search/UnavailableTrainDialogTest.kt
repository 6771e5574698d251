package search

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.timetable.dialogs.timetable.UnavailableTrainDialog
import by.syvetia.railwayclient.presentation.transfer.details.TransferDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J8: the unavailable-train dialog. The regional leg of a route with transfers comes without a tariff
 * (the transfer search gives none), so its full ticket cannot be bought, whatever the time of day.
 */
@RunWith(RobolectricTestRunner::class)
class UnavailableTrainDialogTest {
    @get:Rule
    val server = testing.StubServerRule()

    @Test
    fun fullTicketOfRegionalLegWithoutTariffShowsUnavailableTrainDialog() {
        TransferScreens.seedStations()
        // Signed in (the token stored as the app's sign-in stores it), so the order is not refused for that.
        (by.syvetia.railwayclient.Application.appComponent as app.di.AppComponent).appSettings
            .setToken(server.stub.addUser("ivanov", "Secret123"))
        val tabs = SearchScreens.openTabs()
        val routes = TransferScreens.openRoutesWithTransfers(tabs, TransferScreens.tomorrowsEmptyTimetable(tabs))
        routes.rowWith("6702, 631Б")!!.performClick()
        SearchScreens.await { SearchScreens.current(tabs) is TransferDetailsFragment }
        val legs = SearchScreens.current(tabs)!!.requireView().v<RecyclerView>(R.id.rv_transfers)
        SearchScreens.await { SearchScreens.rows(legs).size == 2 }

        legs.rowWith("6702")!!.withText(tabs.getString(R.string.full_ticket))!!.tap()
        lateinit var dialog: DialogFragment
        SearchScreens.await {
            val shown = tabs.supportFragmentManager.findFragmentByTag("UNAVAILABLE_TRAIN_DIALOG") as? DialogFragment
            shown?.dialog?.isShowing == true && shown.view != null && shown.also { dialog = it } is UnavailableTrainDialog
        }
        val texts = SearchScreens.texts(dialog.requireView())
        println("[unavailable] dialog: $texts")
        assertEquals(tabs.getString(R.string.header_unavailable_train), dialog.requireView().v<TextView>(R.id.text_title).text.toString())
        // OK closes it.
        dialog.requireView().v<android.view.View>(R.id.button_ok).takeIf { it.visibility == android.view.View.VISIBLE }
            ?.performClick() ?: dialog.requireView().v<android.view.View>(R.id.button_no).performClick()
        SearchScreens.await { tabs.supportFragmentManager.findFragmentByTag("UNAVAILABLE_TRAIN_DIALOG") == null }
    }
}
