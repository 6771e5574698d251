/*
 * Checks the About and Feedback screens under Robolectric, with a stub server and with WorkManager
 * set up before each test. Activities are built by class name through start, or from the intent
 * the More tab records. The main looper is drained after each click so that dialogs and started
 * intents can be read. The feedback test walks the form in order: an empty send is refused, a
 * subject is picked from a sheet, and an oversized attachment is refused without reaching the
 * server. That file is then removed and three small ones are attached before a send that the
 * server records.
 */
package shell

import android.content.Intent
import app.tabs.TabType
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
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
class AboutFeedbackTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * Runs before each test, ahead of any activity the test builds.
     */
    @org.junit.Before
    fun workManager() = testing.initWorkManager()

    /**
     * Builds and sets up an activity from its class name with an explicit intent. The cast to T is
     * unchecked, and Class.forName throws if the name is unknown.
     */
    private fun <T : android.app.Activity> start(name: String): T {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), name)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** About the app: rate, terms, privacy. */
    @Test
    fun aboutRateTermsPrivacy() {
        val about = start<androidx.appcompat.app.AppCompatActivity>("by.syvetia.railwayclient.presentation.more.about.AboutApplicationActivity")
        assertTrue(texts(about.window.decorView).contains("Version 1.4.12"))
        // Each button is clicked in turn and the intent it started is read at once.
        // nextStartedActivity takes started intents one at a time in order, so each read gets that
        // click's intent as long as every click starts exactly one activity. A click that starts
        // nothing makes .data fail on null.
        val opened = listOf(R.id.rate_application, R.id.terms_of_use, R.id.privacy_policy).map { id ->
            about.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(about).nextStartedActivity.data.toString()
        }
        println("[about] $opened")
        // The rating link must use the market scheme, and terms and privacy must be two different
        // https links.
        assertTrue(opened[0].startsWith("market://details"))
        assertTrue(opened[1].startsWith("https://") && opened[2].startsWith("https://") && opened[1] != opened[2])
    }

    /**
     * Feedback of a signed-in user, opened from the More tab: an empty text is refused with the app's
     * message, attachments over 5 MB with theirs; a filled form reaches the support as the user's.
     */
    @Test
    fun feedbackSend() {
        server.stub.addUser("anna", "secret9", "anna@mail.example")
        signIn("anna", "secret9")
        val tabs = openTabs(TabType.MORE)
        tabs.mainFragment()!!.requireView().findViewById<View>(R.id.more_feedback)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The feedback screen is built from the intent the tabs recorded, using its component's
        // class name.
        val intent = shadowOf(tabs).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<androidx.appcompat.app.AppCompatActivity>
        val fb = Robolectric.buildActivity(cls, intent).setup().get()
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        // Sending the empty form must show the fill-all-fields message.
        fb.findViewById<View>(R.id.btn_send_feedback)!!.performClick()
        idle()
        assertTrue(texts(fb.window.decorView).contains(fb.getString(R.string.fill_all_fields)))
        fb.findViewById<EditText>(R.id.feedback_edit_text)!!.setText("The train was late")
        // The subject field opens a sheet, and the first dialog fragment found is taken as that
        // sheet.
        fb.findViewById<View>(R.id.feedback_subject_edit_text)!!.performClick()
        idle()
        val sheet = fb.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        val rv = sheet.requireView().findViewById<RecyclerView>(R.id.variants)!!
        // measure(0, 0) passes unspecified specs, and the fixed layout box gives the list room to
        // create the holder at position 0, which is then tapped.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()

        // A picked document, as the system's document picker hands it back.
        fun attach(name: String, bytes: Long) {
            // setLength makes a file of exactly the given size without writing its bytes.
            val file = java.io.File(fb.cacheDir, name).apply { java.io.RandomAccessFile(this, "rw").use { it.setLength(bytes) } }
            fb.findViewById<View>(R.id.attach_files_layout)!!.performClick()
            // Hands the request started by the attach tap back as RESULT_OK, with the file's Uri
            // as data.
            shadowOf(fb).receiveResult(shadowOf(fb).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK,
                Intent().setData(android.net.Uri.fromFile(file)))
            idle()
        }
        // 6_000_000 bytes is above 5 MB whether that limit is counted as 5_000_000 or as 5_242_880
        // bytes.
        attach("scan.pdf", 6_000_000)
        fb.findViewById<View>(R.id.btn_send_feedback)!!.performClick()
        idle()
        // The refusal is a dialog fragment under this tag; the cast fails if it was not shown.
        val refused = fb.supportFragmentManager.findFragmentByTag("ORDER_PLACING_ERROR_TAG") as DialogFragment
        val shown = texts(refused.requireDialog().window!!.decorView)
        println("[feedback] refused: $shown")
        assertTrue(shown.toString(), shown.contains(fb.getString(R.string.large_file_size)))
        // A refused send must leave the server without any feedback.
        assertTrue(server.stub.state().feedback().isEmpty())
        refused.dismiss()

        // The big file removed (a tap on it), a small one attached: the feedback is sent as anna's.
        fb.findViewById<android.view.ViewGroup>(R.id.attachments_list)!!.getChildAt(0).performClick()
        // Three files of 1_000 bytes each are attached after the large one was removed by the tap
        // above, so the server should count 3 attachments.
        attach("photo.jpg", 1_000)
        attach("ticket.jpg", 1_000)
        attach("receipt.pdf", 1_000)
        reach(fb.findViewById(R.id.btn_send_feedback)!!).performClick()
        // Waits first for the server to hold the feedback, then for the dialog tagged DIALOG_TAG.
        awaitUntil { server.stub.state().feedback().isNotEmpty() }
        awaitUntil { fb.supportFragmentManager.findFragmentByTag("DIALOG_TAG") != null }
        // single() also fails if the send reached the server more than once.
        val sent = server.stub.state().feedback().single()
        // The feedback must be recorded under the login of the user who signed in.
        assertEquals("anna", sent.owner)
        assertEquals(3, sent.attachments)
    }
}
