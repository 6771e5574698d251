/*
 * Checks, under Robolectric and against a stub server, the document type picker for a passenger
 * with Latin names. A stub user is added and signed in, and the add-passenger form is opened with
 * the Latin button. The form's click starts SelectDocumentTypeActivity for a result; the test
 * builds that activity from the captured intent, reads its rows, taps the Belarusian passport and
 * hands the picker's result back to the form by hand.
 */
package shell

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.profile.passengers.SelectDocumentTypeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StubServerRule
import testing.awaitUntil

@RunWith(RobolectricTestRunner::class)
class GlobalPricePassengerTest {
    @get:Rule
    val server = StubServerRule()

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    /**
     * Sleeps 200 ms so background work can post its result, then runs everything queued on the
     * main looper.
     */
    private fun idle() { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * A passenger with Latin names (global price): the document type picker lists only the types
     * that global price accepts, and the picked one fills the form.
     */
    @Test
    fun documentTypesForGlobalPrice() {
        // The user must exist on the stub before signIn uses the same credentials.
        server.stub.addUser("ivan", "secret12")
        signIn("ivan", "secret12")
        val add = openAddPassengerForm(R.id.btn_latin)

        add.findViewById<View>(R.id.btn_passenger_document_type)!!.performClick(); idle()
        // The captured request's intent is used twice: to build the picker and to match the result
        // handed back.
        val asked = shadowOf(add).nextStartedActivityForResult
        val sel = Robolectric.buildActivity(SelectDocumentTypeActivity::class.java, asked.intent).setup().get()
        val lv = sel.findViewById<ListView>(R.id.rv_doc_types)!!
        // Calling idle inside the wait drains the main looper on every poll.
        awaitUntil { idle(); (lv.adapter?.count ?: 0) > 0 }
        // Each row's view is built straight from the adapter and its texts joined, so the checks
        // below match text anywhere in a row.
        val rows = (0 until lv.adapter.count).map { texts(lv.adapter.getView(it, null, lv)).joinToString() }
        println("[global price] picker: $rows")
        assertFalse(rows.any { "Foreign passport" in it })
        // Exactly five types are expected once the foreign passport is left out.
        assertEquals(5, rows.size)
        val passport = rows.indexOfFirst { "Passport of a citizen of the Republic of Belarus" in it }
        lv.adapter.getView(passport, null, lv).performClick()
        // Picking a row must both set a result and finish the picker.
        assertTrue(sel.isFinishing)
        // The form receives RESULT_OK with the picker's result intent and must then fill its
        // document type field from it.
        shadowOf(add).receiveResult(asked.intent, android.app.Activity.RESULT_OK, shadowOf(sel).resultIntent); idle()
        assertEquals("Passport of a citizen of the Republic of Belarus",
            add.findViewById<EditText>(R.id.passenger_document_type)!!.text.toString())
    }
}
