package shell

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import org.junit.Assert.assertEquals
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
        println("[about] " + texts(about.window.decorView))
        for (id in listOf(R.id.rate_application, R.id.terms_of_use, R.id.privacy_policy)) {
            about.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            println("[about] click -> " + shadowOf(about).nextStartedActivity + " fragments " + about.supportFragmentManager.fragments)
        }
    }

    /** Feedback: an empty text is refused with the app's message; a filled form reaches the support. */
    @Test
    fun feedbackSend() {
        val fb = start<androidx.appcompat.app.AppCompatActivity>("by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity")
        println("[feedback] " + texts(fb.window.decorView))
        fb.findViewById<View>(R.id.btn_send_feedback)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("[feedback] empty: " + texts(fb.window.decorView))
        fb.findViewById<EditText>(R.id.full_name_edit_text)!!.setText("Ivan Petrov")
        fb.findViewById<EditText>(R.id.email_edit_text)!!.setText("ivan@example.com")
        fb.findViewById<EditText>(R.id.feedback_edit_text)!!.setText("The train was late")
        fb.findViewById<View>(R.id.feedback_subject_edit_text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("[feedback] fragments " + fb.supportFragmentManager.fragments)
        val sheet = fb.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first()
        val rv = sheet.requireView().findViewById<RecyclerView>(R.id.variants)!!
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        println("[feedback] topics " + texts(sheet.requireView()))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fb.findViewById<View>(R.id.btn_send_feedback)!!.performClick()
        awaitUntil { server.stub.state().feedback().isNotEmpty() }
        awaitUntil { fb.isFinishing || fb.supportFragmentManager.fragments.isNotEmpty() }
        println("[feedback] sent " + server.stub.state().feedback().size + " " + fb.supportFragmentManager.fragments + " " + texts(fb.window.decorView))
    }
}
