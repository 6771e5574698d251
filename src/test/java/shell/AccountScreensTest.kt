/*
 * Exercises the signed-in account screens against a stub server whose state the tests seed and
 * then read back. The screens covered are profile editing, password change, saved passengers,
 * favourite routes and trains online and offline, and adding a passenger. Most tests call
 * seedAndSignIn first, open the profile tab, and move between screens by clicking views, draining
 * the main looper or polling with awaitUntil before reading anything. Activities started by a
 * screen are built from the recorded intent, and picker results are handed back with
 * receiveResult. Server writes are checked on the stub's state, and local favourites through the
 * favourites DAO, with RxJava calls blocked on the io scheduler.
 */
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import search.SearchScreens
import search.tap
import search.withText
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    @get:Rule
    val server = StubServerRule()

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    /**
     * Creates the user on the server, gives it a first and last name there, then signs in and
     * returns what signIn returns. The profile tests read these names back.
     */
    private fun seedAndSignIn(): TabsActivity {
        server.stub.addUser("ivan", "secret12")
        server.stub.state().user("ivan").firstName = "Ivan"
        server.stub.state().user("ivan").lastName = "Petrov"
        return signIn("ivan", "secret12")
    }

    /**
     * The pause lets work on other threads post its results to the main looper before the queue is
     * drained, which a drain alone could miss.
     */
    private fun idle() { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }

    /** Edit my profile: an emptied first name is not sent; a new name reaches the server and the screen closes. */
    @Test
    fun editProfile() {
        seedAndSignIn()
        val tabs = openTabs(TabType.PROFILE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_edit_profile)!!.performClick()
        // The edit screen is built from the intent the tabs recorded.
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, shadowOf(tabs).nextStartedActivity).setup().get()
        idle()
        // The form must show the first name seeded on the server.
        assertEquals("Ivan", edit.findViewById<EditText>(R.id.profile_name)!!.text.toString())
        edit.findViewById<EditText>(R.id.profile_name)!!.setText("")
        edit.findViewById<View>(R.id.btn_save_profile)!!.performClick()
        // The refusal is found by its class's simple name among the dialog fragments, since
        // ErrorDialog is not referenced by type here.
        awaitUntil { edit.supportFragmentManager.fragments.any { it is androidx.fragment.app.DialogFragment && it.javaClass.simpleName == "ErrorDialog" } }
        val hint = edit.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.text_input_layout_first_name)!!.hint.toString()
        println("[edit] refused, hint: " + hint)
        // The rejected field's hint must turn into the name_incorrect text.
        assertEquals(edit.getString(R.string.name_incorrect), hint)
        // The server must keep the old name, and the screen must stay open.
        assertEquals("Ivan", server.stub.state().user("ivan").firstName)
        assertTrue(!edit.isFinishing)
        // Every dialog fragment is dismissed, allowing state loss, so that the next save is not
        // hidden behind one.
        edit.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        idle()
        edit.findViewById<EditText>(R.id.profile_name)!!.setText("Ivan2")
        // a malformed e-mail turns its hint, as the names do
        val email = edit.findViewById<EditText>(R.id.profile_email)!!
        // The valid address is kept so it can be put back after the check, so that the final save
        // is not blocked by a bad address.
        val stored = email.text.toString()
        email.setText("alena.dubovik@pochta")
        // The hint is checked right after setText with no idling, so it must change as the text
        // changes.
        assertEquals(edit.getString(R.string.email_incorrect),
            edit.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.text_input_layout_email)!!.hint.toString())
        email.setText(stored)
        // Female, then Male: one choice
        edit.findViewById<View>(R.id.btn_profile_sex_w)!!.performClick()
        // After female and then male, only male must stay chosen, and the server must record "M".
        edit.findViewById<View>(R.id.btn_profile_sex_m)!!.performClick()
        reach(edit.findViewById(R.id.btn_save_profile)!!).performClick()
        awaitUntil { server.stub.state().user("ivan").firstName == "Ivan2" }
        assertEquals("M", server.stub.state().user("ivan").sex)
        // A successful save closes the edit screen.
        awaitUntil { edit.isFinishing }
    }

    /** Change my password: a too short one is refused on the screen; a good one is changed on the server. */
    @Test
    fun changePassword() {
        seedAndSignIn()
        // as ProfileEditActivity's change-password button starts it
        val intent = Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity::class.java)
        // The screen is built directly from an explicit intent rather than from a recorded one.
        val a = Robolectric.buildActivity(ChangePasswordActivity::class.java, intent).setup().get()
        a.findViewById<EditText>(R.id.current_password_edit_text)!!.setText("secret12")
        a.findViewById<EditText>(R.id.new_password_edit_text)!!.setText("abc")
        a.findViewById<EditText>(R.id.confirm_password_edit_text)!!.setText("abc")
        // Three letters are too short, so exactly one information dialog must be shown and the
        // server password must stay the same.
        a.findViewById<View>(R.id.btn_save_password)!!.performClick(); idle()
        val refusal = a.supportFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.utils.InformationDialog>().single()
        println("[pwd] refused: " + texts(refusal.requireView()))
        assertEquals("secret12", server.stub.state().user("ivan").password)
        a.findViewById<EditText>(R.id.new_password_edit_text)!!.setText("newpass77")
        a.findViewById<EditText>(R.id.confirm_password_edit_text)!!.setText("newpass77")
        a.findViewById<View>(R.id.btn_save_password)!!.performClick()
        // The password must reach the server before the dialog under DIALOG_TAG is awaited.
        awaitUntil { server.stub.state().user("ivan").password == "newpass77" }
        awaitUntil { a.supportFragmentManager.findFragmentByTag("DIALOG_TAG") != null }
        // the wait dialog is gone once the password is changed
        idle(); assertNull(a.supportFragmentManager.findFragmentByTag("ProgressDialog"))
    }

    /** Saved passengers: the list from the server, a passenger deleted after the confirmation. */
    @Test
    fun passengersListAndDelete() {
        val tabs = seedAndSignIn()
        // The passenger is stored on the server before the list opens, so the list loads it.
        server.stub.state().savePassenger("ivan", null, mutableMapOf<String, Any>("firstName" to "Anna", "lastName" to "Petrova",
            "documentType" to "PB", "documentNumber" to "MP1234567", "birthday" to "01.01.1990"))
        tabs.tap(R.id.navigation_profile)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_passengers)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if the passengers button did not make this fragment the main one.
        val list = tabs.mainFragment() as PassengersListFragment
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { (rv.adapter?.itemCount ?: 0) > 0 }
        // The list is laid out in a 1000 by 2000 box so that the view holders exist to be read and
        // touched.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        assertTrue(texts(list.requireView()).any { it.startsWith("Petrova Anna") })
        // The row at the last adapter position is the one acted on.
        val row = rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView
        touch(row, row.findViewById(R.id.iv_action_with_passenger)!!); idle()
        // The most recently added information dialog is taken as the confirmation.
        val ask = tabs.supportFragmentManager.fragments.filterIsInstance<by.syvetia.railwayclient.utils.InformationDialog>().last()
        println("[passengers] asks: " + texts(ask.requireView()))
        // Confirming with Yes must delete the passenger on the server, which the wait checks.
        clickText(ask.requireView(), "Yes")
        awaitUntil { server.stub.state().passengers("ivan").isEmpty() }
        backToProfileByArrow(tabs, R.id.toolbar)
    }

    /**
     * Favourites: the timetable's star marks the route and the train route's star the train (both
     * reach the server); the favourites show them (the train as "number, name"); the route row opens
     * the route's timetable on the date picked; its actions menu removes it, also on the server.
     */
    @Test
    fun favorites() {
        val tabs = startTabs()
        withStations()
        seedAndSignIn()
        val timetable = SearchScreens.findTimetable(tabs, "Minsk-Pass", "Brest")
        // The timetable's star writes the route into the user's attributes; the wait looks for the
        // departure code there as a JSON pair.
        timetable.requireView().findViewById<View>(R.id.button_favorites)!!.performClick()
        awaitUntil { "\"departure_code\":\"2100001\"" in serverFavorites() }
        // Page 1 of the pager is shown, and its list is laid out by rows() before 703Б is looked
        // up in it.
        timetable.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.timetable_pager)!!.currentItem = 1
        SearchScreens.timetableList(timetable, 1).let { SearchScreens.rows(it); it.withText("703Б")!!.tap() }
        awaitUntil { tabs.mainFragment() is by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment }
        val star = tabs.mainFragment()!!.requireView().findViewById<View>(R.id.button_favorites)!!
        // The train screen's star is clicked only once it is shown.
        awaitUntil { star.isShown }
        star.performClick()
        awaitUntil { "\"train_number\":\"703Б\"" in serverFavorites() }
        println("[favorites] server: " + serverFavorites())

        tabs.tap(R.id.navigation_profile)
        val fav = openFavorites(tabs)
        // Called only for its wait, so that the routes page has shown a route before the trains
        // page is read.
        routesList(fav)
        val trains = fav.childFragmentManager.fragments
            .filterIsInstance<by.syvetia.railwayclient.presentation.profile.favorites.trains.FavoritesTrainFragment>().single()
        val trainRows = trains.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Waits until the first item has view type 1 before reading it, not just until the list
        // has items.
        awaitUntil { trainRows.adapter!!.itemCount > 0 && trainRows.adapter!!.getItemViewType(0) == 1 }
        val trainRow = texts(row(trainRows, 0))
        println("[favorites] " + texts(fav.requireView()) + " train: " + trainRow)
        assertTrue(texts(fav.requireView()).containsAll(listOf("Routes", "Trains", "Minsk-Passazhirsky - Brest-Tsentralny")))
        // The train row must read as the number, a comma and the route, with Brest in it.
        assertTrue(trainRow.toString(), trainRow.any { it.startsWith("703Б, ") && "Brest" in it })
        // open: the row, a later date picked, the route's timetable
        row(routesList(fav), 0).performClick(); idle()
        // Two days after today, to be set on the picker that the route row shows.
        val later = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, 2) }
        shownDatePicker().apply { updateDate(later.get(java.util.Calendar.YEAR), later.get(java.util.Calendar.MONTH), later.get(java.util.Calendar.DAY_OF_MONTH)) }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // The route opens in the screen tagged for departure station selection, where the later
        // date's timetable must show 703Б.
        assertEquals("DEPARTURE_STATION_SELECTION_CONTAINER_FRAGMENT_TAG", tabs.mainFragment()!!.tag)
        awaitUntil { "703Б" in texts(tabs.mainFragment()!!.requireView()) }
        assertTrue("Minsk-Passazhirsky - Brest-Tsentralny" in texts(tabs.mainFragment()!!.requireView()))
        // Going back from the timetable must return to the same favourites fragment instance,
        // which === checks.
        tabs.supportFragmentManager.popBackStackImmediate(); idle()
        assertTrue(tabs.mainFragment() === fav)
        // remove: the row's actions menu, Delete; once the undo message is gone, the server has it no more
        val rv = routesList(fav)
        row(rv, 0).findViewById<View>(R.id.button_actions)!!.performClick()
        val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
        // Runs the Delete item of the latest popup menu directly, without showing the menu.
        popup.menu.performIdentifierAction(R.id.delete, 0); idle()
        // Each poll advances the main looper by one second, letting the undo message time out. The
        // wait ends once the route's departure code is gone while train 703Б stays.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            "departure_code" !in serverFavorites() && "703Б" in serverFavorites() }
        println("[favorites] after delete: " + texts(fav.requireView()) + " server: " + serverFavorites())
        backToProfileByArrow(tabs, R.id.toolbar_favorites)
    }

    /** The screen's arrow, touched where it is shown: PROFILE again, the tabs open. */
    private fun backToProfileByArrow(tabs: TabsActivity, toolbar: Int) {
        // Touches the toolbar's navigation button, then expects the profile screen with the tabs'
        // navigation still shown.
        reach(navigationButton(tabs.mainFragment()!!.requireView().findViewById(toolbar)!!)).performClick(); idle()
        assertTrue(tabs.mainFragment() is by.syvetia.railwayclient.presentation.profile.ProfileFragment)
        assertTrue(!tabs.isFinishing && tabs.findViewById<View>(R.id.navigation)!!.isShown)
    }

    /** The favourites that the server keeps in the signed-in user's attributes. */
    private fun serverFavorites(): String = server.stub.state().user("ivan").attributes ?: ""

    /**
     * Favourite routes offline: a route saved for offline use (its actions menu) opens its stored
     * timetable for today without a connection; a route not saved says it is not cached.
     */
    @Test
    fun favoriteRouteOffline() {
        seedAndSignIn()
        val dao = withStations().favoritesDao()
        // the routes are starred once the connection's favourite routes work has run
        awaitUntil { androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork("work_cache_favorite_routes").get().let { it.isNotEmpty() && it.all { work -> work.state.isFinished } } }
        // The two routes are written only after that work has finished, and each insert blocks on
        // the io scheduler until it is done.
        dao.insertRoute(app.route.RouteQuery("2100001", "2100200")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        dao.insertRoute(app.route.RouteQuery("2100001", "2100080")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        val tabs = openTabs(TabType.PROFILE)
        val fav = openFavorites(tabs)
        // Lays out every adapter position and returns the first row whose texts hold the name;
        // first throws if no row does.
        fun routeRow(name: String): View { val rv = routesList(fav)
            return (0 until rv.adapter!!.itemCount).map { row(rv, it) }.first { name in texts(it) } }
        routeRow("Minsk-Passazhirsky - Brest-Tsentralny").findViewById<View>(R.id.button_actions)!!.performClick()
        org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.save_offline, 0)
        // Waits until the saved route's entry is active. Its key is expected to be the first
        // inserted route's two codes joined: "2100001" followed by "2100200".
        awaitUntil { offMainRoutes(dao).single { it.primaryKey == "21000012100200" }.active }
        // the connection goes
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // From here on, the active network reports disconnected Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
            android.net.NetworkInfo.State.DISCONNECTED))
        // The route that was not saved offline must show the not-cached message and stay on the
        // favourites screen.
        routeRow("Minsk-Passazhirsky - Baranovichi-Polesskie").performClick(); idle()
        awaitUntil { fav.getString(R.string.error_route_not_cached) in texts(fav.requireView()) }
        assertTrue(tabs.mainFragment() === fav)
        routeRow("Minsk-Passazhirsky - Brest-Tsentralny").performClick(); idle()
        // The saved route must open without a date picker, going straight to its stored timetable.
        assertTrue(ShadowDialog.getShownDialogs().none { it is android.app.DatePickerDialog && it.isShowing })
        assertEquals("DEPARTURE_STATION_SELECTION_CONTAINER_FRAGMENT_TAG", tabs.mainFragment()!!.tag)
        awaitUntil { "703Б" in texts(tabs.mainFragment()!!.requireView()) }
        println("[favorites] offline: " + texts(tabs.mainFragment()!!.requireView()))
    }

    /** Favourite trains: a stored train shows on the trains page (the routes page says it has none); tapped, it opens the train's route with its stops. */
    @Test
    fun favoriteTrain() {
        seedAndSignIn()
        // This train favourite is stored only in the local DAO, not on the server.
        withStations().favoritesDao().insertTrain(by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite(
            "703Б", "703B_2100001_2100200", "Minsk-Passazhirsky - Brest-Tsentralny", "interregional_business", "2100001", "2100200"))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        val tabs = openTabs(TabType.PROFILE)
        val fav = openFavorites(tabs)
        val routes = fav.childFragmentManager.fragments
            .filterIsInstance<by.syvetia.railwayclient.presentation.profile.favorites.routes.FavoritesRouteFragment>().single()
        val noRoutes = routes.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        awaitUntil { (noRoutes.adapter?.itemCount ?: 0) > 0 }
        // The routes page must have a single row showing the empty message.
        assertEquals(listOf(fav.getString(R.string.favorite_routes_empty_message)), texts(row(noRoutes, 0)))
        val trains = fav.childFragmentManager.fragments
            .filterIsInstance<by.syvetia.railwayclient.presentation.profile.favorites.trains.FavoritesTrainFragment>().single()
        val rv = trains.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Waits for view type 1 at position 0 before tapping that row.
        awaitUntil { rv.adapter!!.itemCount > 0 && rv.adapter!!.getItemViewType(0) == 1 }
        row(rv, 0).performClick(); idle()
        awaitUntil { tabs.mainFragment() is by.syvetia.railwayclient.presentation.trainroute.TrainRouteFragment }
        val screen = tabs.mainFragment()!!.requireView()
        // All three of the route's stations must appear before the header is checked.
        awaitUntil { texts(screen).containsAll(listOf("Minsk-Passazhirsky", "Baranovichi-Polesskie", "Brest-Tsentralny")) }
        println("[favorites] train: " + texts(screen))
        assertTrue(screen.findViewById<android.widget.TextView>(R.id.text_view_train_params)!!.text.startsWith("703Б, "))
    }

    /** The profile's favourites button: the favourites screen, its routes page loaded. */
    private fun openFavorites(tabs: TabsActivity): androidx.fragment.app.Fragment {
        // Returns the main fragment after the tap and an idle; callers treat it as the favourites
        // screen.
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.layout_to_favorites)!!.performClick()
        idle()
        return tabs.mainFragment()!!
    }

    /** The routes page's list once it shows a route. */
    private fun routesList(fav: androidx.fragment.app.Fragment): RecyclerView {
        val routes = fav.childFragmentManager.fragments
            .filterIsInstance<by.syvetia.railwayclient.presentation.profile.favorites.routes.FavoritesRouteFragment>().single()
        val rv = routes.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        // Uses the same wait as the trains page: there are items, and the first has view type 1.
        awaitUntil { rv.adapter!!.itemCount > 0 && rv.adapter!!.getItemViewType(0) == 1 }
        return rv
    }

    /**
     * Measures the list at exactly 1000 by 2000 and lays it out before looking up the holder. A
     * position beyond what fits gives null, and the !! then fails.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        rv.requestLayout(); rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)); rv.layout(0, 0, 1000, 2000)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The date picker the favourite route showed: looked up by its type among the dialogs shown,
     * not as the latest dialog (the tabs' start shows its permissions dialog at its own time).
     */
    private fun shownDatePicker(): android.app.DatePickerDialog {
        // single throws if no date picker, or more than one, is showing.
        return ShadowDialog.getShownDialogs().filterIsInstance<android.app.DatePickerDialog>().single { it.isShowing }
    }

    /**
     * Add a passenger: language, the document type and citizenship picked from the directories, saved on the server;
     * edited, it opens in the Cyrillic form it was saved through, its patronymic shown.
     */
    @Test
    fun addPassenger() {
        seedAndSignIn()
        val add = openAddPassengerForm(R.id.btn_cyrillic)
        /** The form's [button]: the picker it starts, and the request. */
        fun open(button: Int): Pair<by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity, Intent> {
            // Clicks the form button and builds the picker from the request it started, returning
            // both so that its result can be handed back.
            add.findViewById<View>(button)!!.performClick(); idle()
            val asked = shadowOf(add).nextStartedActivityForResult.intent
            return Robolectric.buildActivity(by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity::class.java, asked).setup().get() to asked
        }
        // Builds each adapter row's view outside the list to read its texts, then clicks the row
        // the callback chooses. It expects the picker to finish, then returns the picker's result
        // intent to the form as RESULT_OK.
        fun pick(button: Int, row: (List<String>) -> Int) {
            val (sel, asked) = open(button)
            val lv = sel.findViewById<android.widget.ListView>(R.id.rv_doc_types)!!
            // Idling inside the poll keeps the looper drained while the directory loads.
            awaitUntil { idle(); (lv.adapter?.count ?: 0) > 0 }
            val rows = (0 until lv.adapter.count).map { texts(lv.adapter.getView(it, null, lv)).joinToString() }
            println("[add] picker: $rows")
            lv.adapter.getView(row(rows), null, lv).performClick()
            assertTrue(sel.isFinishing)
            shadowOf(add).receiveResult(asked, android.app.Activity.RESULT_OK, shadowOf(sel).resultIntent); idle()
        }
        // the picker's back arrow closes it, as Back does
        val picker = open(R.id.btn_passenger_document_type).first
        // The picker's toolbar arrow must finish it; the form then opens a new picker below.
        navigationButton(picker.findViewById(R.id.toolbar)!!).performClick()
        assertTrue(picker.isFinishing)
        // indexOfFirst takes the first row holding the text and gives -1 if no row holds it.
        pick(R.id.btn_passenger_document_type) { rows -> rows.indexOfFirst { "Republic of Belarus" in it } }
        pick(R.id.btn_passenger_citizenship) { rows -> rows.indexOfFirst { "Belarus" in it } }
        println("[add] form: " + texts(add.window.decorView))
        add.findViewById<EditText>(R.id.passenger_surname)!!.setText("Петрова")
        add.findViewById<EditText>(R.id.passenger_name)!!.setText("Анна")
        add.findViewById<EditText>(R.id.passenger_patronymic)!!.setText("Ивановна")
        // Male must be checked by default, and choosing female then male must leave male chosen.
        assertTrue(add.findViewById<android.widget.RadioButton>(R.id.btn_passenger_sex_m)!!.isChecked)
        add.findViewById<View>(R.id.btn_passenger_sex_w)!!.performClick()
        add.findViewById<View>(R.id.btn_passenger_sex_m)!!.performClick()
        add.findViewById<EditText>(R.id.passenger_document_number)!!.setText("MP1234567")
        reach(add.findViewById(R.id.btn_passenger_save)!!).performClick()
        awaitUntil { idle(); server.stub.state().passengers("ivan").isNotEmpty() }
        val saved = server.stub.state().passengers("ivan").single().fields
        println("[add] saved: $saved")
        // All the saved fields are compared as one list, so a mismatch shows every one of them.
        // The country and document type come from the two pickers.
        assertEquals(listOf("Петрова", "Анна", "Ивановна", "M", "BLR", "ПБ", "MP1234567"), listOf(saved["lastName"], saved["firstName"],
            saved["patronymic"], saved["sex"], saved["country"], saved["documentType"], saved["documentNumber"]))
        val tabs = openTabs(TabType.PROFILE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.btn_passengers)!!.performClick(); idle()
        val rv = tabs.mainFragment()!!.requireView().findViewById<RecyclerView>(R.id.rv_passengers_list)!!
        awaitUntil { idle(); rv.childCount > 0 }
        touch(rv, rv.getChildAt(0))
        // Tapping the row starts the form's class again, and the intent is taken from the
        // application's record of started activities.
        val edit = Robolectric.buildActivity(add.javaClass, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        idle()
        println("[add] edit: " + texts(edit.window.decorView))
        // The edit form must show the Cyrillic names saved earlier, including the patronymic.
        assertTrue(texts(edit.window.decorView).containsAll(listOf("Петрова", "Анна", "Ивановна")))
    }

    /**
     * Subscribes on io and blocks for the first list the DAO emits.
     */
    private fun offMainRoutes(dao: app.dao.FavoritesDao) =
        dao.getAllRoutes().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()

    private fun collect(v: View, out: MutableList<RecyclerView>) {
        if (v is RecyclerView) out.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
