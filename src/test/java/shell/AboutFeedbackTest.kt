package shell

import android.content.Intent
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

    @org.junit.Before
    fun workManager() = testing.initWorkManager()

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
        val opened = listOf(R.id.rate_application, R.id.terms_of_use, R.id.privacy_policy).map { id ->
            about.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(about).nextStartedActivity.data.toString()
        }
        println("[about] $opened")
        assertTrue(opened[0].startsWith("market://details"))
        assertTrue(opened[1].startsWith("https://") && opened[2].startsWith("https://") && opened[1] != opened[2])
    }

    /** Feedback: an empty text is refused with the app's message; a filled form reaches the support. */
    @Test
    fun feedbackSend() {
        val fb = start<androidx.appcompat.app.AppCompatActivity>("by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity")
        fb.findViewById<View>(R.id.btn_send_feedback)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(fb.window.decorView).contains(fb.getString(R.string.fill_all_fields)))
        assertTrue(server.stub.state().feedback().isEmpty())
        fb.findViewById<EditText>(R.id.full_name_edit_text)!!.setText("Ivan Petrov")
        fb.findViewById<EditText>(R.id.email_edit_text)!!.setText("ivan@example.com")
        fb.findViewById<EditText>(R.id.feedback_edit_text)!!.setText("The train was late")
        fb.findViewById<View>(R.id.feedback_subject_edit_text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fb.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        val rv = sheet.requireView().findViewById<RecyclerView>(R.id.variants)!!
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fb.findViewById<View>(R.id.btn_send_feedback)!!.performClick()
        awaitUntil { server.stub.state().feedback().isNotEmpty() }
        awaitUntil { fb.supportFragmentManager.findFragmentByTag("DIALOG_TAG") != null }
        assertEquals(1, server.stub.state().feedback().size)
    }
}
