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
    fun regionalRowAndBuyTicketShowLoginThenUnnumberedInfoDialog() {
        SearchScreens.seedStations()
        // Borisov (the stand-in's regional trains from Minsk end there), through the app's own DAO.
        val dao = by.syvetia.railwayclient.Application.appComponent.databaseProvider.get().stationDao()
        dao.insertAll(listOf(by.syvetia.railwayclient.domain.model.entities.Station(id = 8, stationCodeEXP = "2100190",
            stationCodeESR = "166403", stationNameRU = "Борисов", stationNameRuTuned = "борисов", stationNameBE = "Барысаў",
            stationNameBETuned = "барысаў", stationNameBELat1 = "Borisov", placeNameLAT = "Borisov", countryCode = "21")))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        val tabs = SearchScreens.openTabs()
        val container = SearchScreens.findTimetable(tabs, "Minsk", "Borisov")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        println("[dialogs] rows: " + SearchScreens.rows(list))
        // A regional train's full-ticket row while signed out: the login dialog.
        list.withText(container.getString(R.string.full_ticket))!!.tap()
        SearchScreens.await { shown(container).any { it is by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog } }
        println("[dialogs] full-ticket row signed out: " + shown(container).map { it.javaClass.simpleName })
        shown(container).forEach { it.dismiss() }
        SearchScreens.await { shown(container).none { it is by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog } }
        // The container's "buy ticket" button while signed out: the login dialog too.
        container.requireView().v<View>(R.id.btn_buy_ticket).performClick()
        SearchScreens.await { shown(container).any { it is by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog } }
        println("[dialogs] buy ticket signed out: " + shown(container).map { it.javaClass.simpleName })
        assertTrue(shown(container).any { it is by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog })
        shown(container).forEach { it.dismiss() }
        SearchScreens.await { shown(container).none { it is by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog } }

        // Signed in (the token stored as the app's sign-in stores it): "buy ticket" shows the unnumbered-ticket info.
        (by.syvetia.railwayclient.Application.appComponent as app.di.AppComponent).appSettings
            .setToken(server.stub.addUser("ivanov", "Secret123"))
        container.requireView().v<View>(R.id.btn_buy_ticket).performClick()
        SearchScreens.await { shown(container).any { it is by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket.UnnumberedInfoDialog } }
        println("[dialogs] buy ticket signed in: " + shown(container).map { it.javaClass.simpleName } + " " +
            shown(container).filter { it is by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket.UnnumberedInfoDialog }
                .map { SearchScreens.texts(it.dialog!!.window!!.decorView) })
    }
}
