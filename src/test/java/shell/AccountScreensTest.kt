package shell

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.tabs.TabType
import by.rw.client.R
import by.syvetia.railwayclient.presentation.profile.edit.ChangePasswordActivity
import by.syvetia.railwayclient.presentation.profile.edit.ProfileEditActivity
import by.syvetia.railwayclient.presentation.profile.passengers.PassengersListFragment
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @get:Rule
    val server = StubServerRule()

    private fun seedAndSignIn() {
        server.stub.addUser("ivan", "secret12")
        server.stub.state().user("ivan").firstName = "Ivan"
        server.stub.state().user("ivan").lastName = "Petrov"
        signIn("ivan", "secret12")
    }

    private fun idle() { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun editProfile() {
        seedAndSignIn()
        val tabs = openTabs(TabType.PROFILE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_edit_profile)!!.performClick()
        val intent = shadowOf(tabs).nextStartedActivity
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().get()
        idle()
        println("[edit] " + texts(edit.window.decorView))
        edit.findViewById<EditText>(R.id.profile_name)!!.setText("")
        edit.findViewById<View>(R.id.btn_save_profile)!!.performClick(); idle()
        println("[edit] empty name: " + texts(edit.window.decorView) + " " + edit.supportFragmentManager.fragments)
        edit.findViewById<EditText>(R.id.profile_name)!!.setText("Ivan2")
        edit.findViewById<View>(R.id.btn_save_profile)!!.performClick()
        awaitUntil { server.stub.state().user("ivan").firstName == "Ivan2" }
        awaitUntil { edit.isFinishing }
        edit.findViewById<View>(R.id.btn_change_password)!!.performClick()
        println("[edit] change pwd -> " + shadowOf(edit).nextStartedActivity)
    }

    @Test
    fun changePassword() {
        seedAndSignIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity::class.java)
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        println("[pwd] " + texts(a.window.decorView))
        a.findViewById<EditText>(R.id.current_password_edit_text)!!.setText("secret12")
        a.findViewById<EditText>(R.id.new_password_edit_text)!!.setText("abc")
        a.findViewById<EditText>(R.id.confirm_password_edit_text)!!.setText("abc")
        a.findViewById<View>(R.id.btn_save_password)!!.performClick(); idle()
        println("[pwd] short: " + texts(a.window.decorView) + a.supportFragmentManager.fragments)
        a.findViewById<EditText>(R.id.new_password_edit_text)!!.setText("newpass77")
        a.findViewById<EditText>(R.id.confirm_password_edit_text)!!.setText("newpass77")
        a.findViewById<View>(R.id.btn_save_password)!!.performClick()
        awaitUntil { server.stub.state().user("ivan").password == "newpass77" }
        idle()
        println("[pwd] done: " + a.supportFragmentManager.fragments)
    }

    @Test
    fun passengersListAndDelete() {
        seedAndSignIn()
        server.stub.state().savePassenger("ivan", null, mutableMapOf<String, Any>("firstName" to "Anna", "lastName" to "Petrova",
            "documentType" to "PB", "documentNumber" to "MP1234567", "birthday" to "01.01.1990"))
        val tabs = openTabs(TabType.PROFILE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_passengers)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = tabs.mainFragment() as PassengersListFragment
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        println("[passengers] " + texts(list.requireView()))
        val row = rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView
        row.findViewById<View>(R.id.ll_action_with_passenger)?.performClick() ?: row.performClick()
        idle()
        println("[passengers] fragments " + tabs.supportFragmentManager.fragments)
        list.requireView().findViewById<View>(R.id.btn_add_new_passenger)!!.performClick(); idle()
        println("[passengers] add -> " + shadowOf(tabs).nextStartedActivity + " " + tabs.supportFragmentManager.fragments)
    }

    @Test
    fun favorites() {
        seedAndSignIn()
        val tabs = openTabs(TabType.PROFILE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.layout_to_favorites)!!.performClick()
        idle(); idle()
        println("[favorites] " + texts(tabs.mainFragment()!!.requireView()))
    }
}
