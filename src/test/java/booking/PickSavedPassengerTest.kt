package booking

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import by.rw.client.R
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment
import by.syvetia.railwayclient.presentation.passengersdata.dialogs.LoginDialog
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StubServerRule
import testing.awaitUntil

/** A row's fill button asks a guest to sign in, and lets a signed-in user pick a saved passenger. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PickSavedPassengerTest {
    @get:Rule
    val server = StubServerRule()

    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container)


    @Test
    fun guestIsAskedToSignInThenPicksASavedPassenger() {
        server.stub.addUser("anna", "Secret123")
        server.stub.state().savePassenger("anna", null, mapOf(
            "firstName" to "Anna", "lastName" to "Petrova", "documentType" to "ПБ",
            "documentNumber" to "MP1234567", "birthday" to "1990-05-01", "country" to "BLR", "sex" to "F"))
        val activity = BookingSteps.openOrder()
        val screen = BookingSteps.toPassengers(activity).requireView()

        // as a guest: the login dialog
        screen.findViewById<View>(R.id.tv_list_item_passenger_data_fill)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("LOGIN_DIALOG") is LoginDialog }
        (activity.supportFragmentManager.findFragmentByTag("LOGIN_DIALOG") as LoginDialog).dismiss(); shadowOf(Looper.getMainLooper()).idle()

        // signed in as the app's login does it: the saved passengers, and the picked one fills row 1
        testing.signIn("anna", "Secret123")
        // the saved passengers' arrow, touched where it is shown: the passenger form again, the order still open
        val list = BookingSteps.openSavedPassengers(activity, screen)
        shell.reach(shell.navigationButton(list.findViewById(R.id.toolbar)!!)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(activity) is PassengersDataFragment && !activity.isFinishing)
        BookingSteps.pickSavedPassenger(activity, screen)
        awaitUntil { BookingSteps.texts(current(activity)!!.requireView()).any { it.contains("Petrova") } }
        assertTrue(current(activity) is PassengersDataFragment)
    }
}
