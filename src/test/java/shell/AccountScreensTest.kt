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

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    private fun seedAndSignIn() {
        server.stub.addUser("ivan", "secret12")
        server.stub.state().user("ivan").firstName = "Ivan"
        server.stub.state().user("ivan").lastName = "Petrov"
        signIn("ivan", "secret12")
    }

    private fun idle() { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }

    /** Edit my profile: an emptied first name is not sent; a new name reaches the server and the screen closes. */
    @Test
    fun editProfile() {
        seedAndSignIn()
        val tabs = openTabs(TabType.PROFILE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_edit_profile)!!.performClick()
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        idle()
        assertEquals("Ivan", edit.findViewById<EditText>(R.id.profile_name)!!.text.toString())
        edit.findViewById<EditText>(R.id.profile_name)!!.setText("")
        edit.findViewById<View>(R.id.btn_save_profile)!!.performClick()
        awaitUntil { edit.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment && it.javaClass.simpleName == "ErrorDialog" } }
        val hint = edit.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.text_input_layout_first_name)!!.hint.toString()
        println("[edit] refused, hint: " + hint)
        assertEquals(edit.getString(R.string.name_incorrect), hint)
        assertEquals("Ivan", server.stub.state().user("ivan").firstName)
        assertTrue(!edit.isFinishing)
        edit.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        idle()
        edit.findViewById<EditText>(R.id.profile_name)!!.setText("Ivan2")
        edit.findViewById<View>(R.id.btn_save_profile)!!.performClick()
        awaitUntil { server.stub.state().user("ivan").firstName == "Ivan2" }
        awaitUntil { edit.isFinishing }
    }

    /** Change my password: a too short one is refused on the screen; a good one is changed on the server. */
    @Test
    fun changePassword() {
        seedAndSignIn()
        // as ProfileEditActivity's change-password button starts it
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity::class.java)
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        a.findViewById<EditText>(R.id.current_password_edit_text)!!.setText("secret12")
        a.findViewById<EditText>(R.id.new_password_edit_text)!!.setText("abc")
        a.findViewById<EditText>(R.id.confirm_password_edit_text)!!.setText("abc")
        a.findViewById<View>(R.id.btn_save_password)!!.performClick(); idle()
        val refusal = a.supportFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.utils.InformationDialog>().single()
        println("[pwd] refused: " + texts(refusal.requireView()))
        assertEquals("secret12", server.stub.state().user("ivan").password)
        a.findViewById<EditText>(R.id.new_password_edit_text)!!.setText("newpass77")
        a.findViewById<EditText>(R.id.confirm_password_edit_text)!!.setText("newpass77")
        a.findViewById<View>(R.id.btn_save_password)!!.performClick()
        awaitUntil { server.stub.state().user("ivan").password == "newpass77" }
        awaitUntil { a.supportFragmentManager.findFragmentByTag("DIALOG_TAG") != null }
    }

    /** Saved passengers: the list from the server, a passenger deleted after the confirmation. */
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
        assertTrue(texts(list.requireView()).any { it.startsWith("Petrova Anna") })
        val row = rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView
        row.findViewById<View>(R.id.ll_action_with_passenger)!!.performClick(); idle()
        val ask = tabs.supportFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.utils.InformationDialog>().last()
        println("[passengers] asks: " + texts(ask.requireView()))
        ask.requireView().findViewById<View>(R.id.cancel)!!.performClick()
        awaitUntil { server.stub.state().passengers("ivan").isEmpty() }
    }

    /** Favourite routes: a route the app stored shows on the routes page of the favourites; its actions menu removes it from the list. */
    @Test
    fun favorites() {
        seedAndSignIn()
        val dao = by.syvetia.railwayclient.Application.appComponent.databaseProvider.get().favoritesDao()
        dao.insertRoute(app.route.RouteQuery("2100001", "2100200")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        val tabs = openTabs(TabType.PROFILE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.layout_to_favorites)!!.performClick()
        idle()
        val fav = tabs.mainFragment()!!
        val rvs = mutableListOf<RecyclerView>()
        awaitUntil { rvs.clear(); collect(fav.requireView(), rvs); rvs.any { (it.adapter?.itemCount ?: 0) > 0 } }
        println("[favorites] " + texts(fav.requireView()))
        assertTrue(texts(fav.requireView()).containsAll(listOf("Routes", "Trains")))
        // remove: the row's actions menu, Delete
        val rv = rvs.first { (it.adapter?.itemCount ?: 0) > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.button_actions)!!.performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        popup.menu.performIdentifierAction(R.id.delete, 0); idle()
        awaitUntil { rv.measure(0, 0); rv.layout(0, 0, 1000, 2000); "Actions" !in texts(fav.requireView()) }
        println("[favorites] after delete: " + texts(fav.requireView()) + " stored: " + offMainRoutes(dao).size)
    }

    /** Add a passenger: language, the document type and citizenship picked from the directories, saved on the server. */
    @Test
    fun addPassenger() {
        seedAndSignIn()
        val add = openAddPassengerForm(R.id.btn_cyrillic)
        fun pick(button: Int, row: (List<String>) -> Int) {
            add.findViewById<View>(button)!!.performClick(); idle()
            val asked = shadowOf(add).nextStartedActivityForResult
            val sel = Robolectric.buildActivity(by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity::class.java, asked.intent).setup().get()
            val lv = sel.findViewById<android.widget.ListView>(R.id.rv_doc_types)!!
            awaitUntil { idle(); (lv.adapter?.count ?: 0) > 0 }
            val rows = (0 until lv.adapter.count).map { texts(lv.adapter.getView(it, null, lv)).joinToString() }
            println("[add] picker: $rows")
            lv.adapter.getView(row(rows), null, lv).performClick()
            assertTrue(sel.isFinishing)
            shadowOf(add).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(sel).resultIntent); idle()
        }
        pick(R.id.btn_passenger_document_type) { rows -> rows.indexOfFirst { "Foreign passport" in it } }
        pick(R.id.btn_passenger_citizenship) { rows -> rows.indexOfFirst { "Russia" in it } }
        println("[add] form: " + texts(add.window.decorView))
        add.findViewById<EditText>(R.id.passenger_surname)!!.setText("Petrova")
        add.findViewById<EditText>(R.id.passenger_name)!!.setText("Anna")
        add.findViewById<EditText>(R.id.passenger_document_number)!!.setText("MP1234567")
        add.findViewById<View>(R.id.btn_passenger_save)!!.performClick()
        awaitUntil { idle(); server.stub.state().passengers("ivan").isNotEmpty() }
        val saved = server.stub.state().passengers("ivan").single().fields
        println("[add] saved: $saved")
        assertEquals(listOf("Petrova", "Anna", "RU", "ЗП", "MP1234567"),
            listOf(saved["lastName"], saved["firstName"], saved["country"], saved["documentType"], saved["documentNumber"]))
    }

    private fun offMainRoutes(dao: app.dao.FavoritesDao) =
        dao.getAllRoutes().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()

    private fun collect(v: View, out: MutableList<RecyclerView>) {
        if (v is RecyclerView) out.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
