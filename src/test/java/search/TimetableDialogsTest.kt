package search

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.timetable.dialogs.LoginDialog
import by.syvetia.railwayclient.presentation.timetable.dialogs.buyticket.UnnumberedInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J8: the timetable's dialogs as the program shows them from an opened timetable: for a guest the login
 * dialog (Cancel closes it, Continue opens the login screen); once signed in there, the unnumbered info.
 */
@RunWith(RobolectricTestRunner::class)
class TimetableDialogsTest {
    @get:Rule
    val server = testing.StubServerRule()

    private fun shown(container: Fragment): List<DialogFragment> =
        (container.childFragmentManager.fragments + container.parentFragmentManager.fragments +
            container.requireActivity().supportFragmentManager.fragments)
            .filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }

    private fun loginDialog(container: Fragment): LoginDialog {
        SearchScreens.await { shown(container).any { it is LoginDialog } }
        return shown(container).filterIsInstance<LoginDialog>().single()
    }

    @Test
    fun guestsLoginDialogCancelsOrOpensTheLoginThenTheUnnumberedInfoDialog() {
        server.stub.addUser("ivanov", "Secret123")
        val tabs = SearchScreens.openTabs()
        SearchScreens.connectionComesUp(tabs)
        // Borisov: the stand-in's regional trains from Minsk end there.
        val container = SearchScreens.findTimetable(tabs, "Minsk-Pas", "Borisov")
        val list = SearchScreens.timetableList(container, SearchScreens.TOMORROW)
        println("[dialogs] rows: " + SearchScreens.rows(list))

        // A regional train's full-ticket row, signed out: the login dialog; its Cancel closes it.
        list.withText(container.getString(R.string.full_ticket))!!.tap()
        loginDialog(container).requireView().v<View>(R.id.button_no).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(container).none { it is LoginDialog })
        assertNull(shadowOf(tabs).nextStartedActivity)

        // The container's "buy ticket" button, signed out: the login dialog; its Continue opens the login screen.
        container.requireView().v<View>(R.id.btn_buy_ticket).performClick()
        loginDialog(container).requireView().v<View>(R.id.button_yes).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(tabs).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, asked.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, asked).setup().get()
        login.findViewById<EditText>(R.id.login_edit_text)!!.setText("ivanov")
        login.findViewById<EditText>(R.id.password_edit_text)!!.setText("Secret123")
        login.findViewById<View>(R.id.button_login)!!.performClick()
        SearchScreens.await { shadowOf(Looper.getMainLooper()).idle(); login.isFinishing }
        assertTrue(Application.appComponent.appSettings.isLoggedIn())

        // Signed in: "buy ticket" shows the unnumbered-ticket info.
        container.requireView().v<View>(R.id.btn_buy_ticket).performClick()
        SearchScreens.await { shown(container).any { it is UnnumberedInfoDialog } }
        println("[dialogs] buy ticket signed in: " +
            shown(container).filterIsInstance<UnnumberedInfoDialog>().map { SearchScreens.texts(it.dialog!!.window!!.decorView) })
    }
}
