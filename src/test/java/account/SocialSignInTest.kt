package account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.di.AppComponent
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import preferences.isLoggedIn
import search.withText
import testing.StubServerRule
import testing.awaitUntil
import java.time.Duration
import java.util.UUID

/**
 * Job 3: signing in with Facebook (the SDK stand-in hands in a token) as a new user leads to the sign-up
 * form, which registers the network's user; the next Facebook sign-in signs that user in.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInTest {
    @get:Rule
    val server = StubServerRule()

    /**
     * The app's start as on a device: its WorkManager (which the manifest's start-up provider sets up), and the start's
     * work queued; its profile language check done before the user signs in.
     */
    @org.junit.Before
    fun start() {
        testing.initWorkManager()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val work = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val check = by.syvetia.railwayclient.infrastructure.workers.CheckProfileLocaleWorker::class.java.name
        awaitUntil { work.getWorkInfosByTag(check).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } } }
    }

    @Test
    fun facebookSignInOfANewUserSignsUpThenSignsIn() {
        val context = RuntimeEnvironment.getApplication()
        val intent = LoginActivity.newInstance(context, true, true, Intent(context, TabsActivity::class.java))
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

        signInWithFacebook(login)
        awaitUntil { shadowOf(login).peekNextStartedActivity() != null }
        val signUp = shadowOf(login).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, signUp.component!!.className)

        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, signUp).setup().get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        registration.findViewById<EditText>(R.id.email_edit_text)!!.setText("fb.user@mail.example")
        registration.findViewById<EditText>(R.id.name_edit_text)!!.setText("Olga")
        registration.findViewById<EditText>(R.id.surname_edit_text)!!.setText("Petrova")
        registration.findViewById<EditText>(R.id.password_edit_text)!!.setText("Qwerty123")
        registration.findViewById<EditText>(R.id.password_repeat_edit_text)!!.setText("Qwerty123")
        registration.findViewById<View>(R.id.btn_registration)!!.performClick()
        // The stand-in names a network's user by the network and its token.
        val snLogin = "fb_" + UUID.nameUUIDFromBytes("fb:$TOKEN".toByteArray()).toString().substring(0, 8)
        awaitUntil { server.stub.state().user(snLogin) != null }
        assertEquals("fb.user@mail.example", server.stub.state().user(snLogin)!!.email)

        // Signed up: the next sign-in with the same account signs in and opens the tabs.
        signInWithFacebook(login)
        val settings = (Application.appComponent as AppComponent).appSettings
        awaitUntil { settings.isLoggedIn && shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(snLogin, server.stub.state().userByToken(settings.getPrimaryToken())?.login)
        assertEquals(TabsActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("fb.user@mail.example", settings.userInfo.email)
    }

    @Test
    fun facebookOnTheSignUpScreenSignsInAKnownUserAndClosesIt() {
        val snLogin = "fb_" + UUID.nameUUIDFromBytes("fb:$TOKEN".toByteArray()).toString().substring(0, 8)
        server.stub.addUser(snLogin, null, "known.fb@mail.example")
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java).setup().get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        LoginManager.setTestResult(LoginResult(AccessToken(TOKEN, "1001"), setOf("email"), emptySet()))
        registration.window.decorView.withText("Facebook")!!.performClick()
        val request = shadowOf(registration).nextStartedActivityForResult
        assertEquals("com.facebook.FacebookActivity", request.intent.component!!.className)
        shadowOf(registration).receiveResult(request.intent, Activity.RESULT_OK, Intent())

        awaitUntil { registration.isFinishing }
        val settings = (Application.appComponent as AppComponent).appSettings
        assertEquals(snLogin, server.stub.state().userByToken(settings.getPrimaryToken())?.login)
        assertEquals("known.fb@mail.example", settings.userInfo.email)
    }

    private fun signInWithFacebook(login: LoginActivity) {
        LoginManager.setTestResult(LoginResult(AccessToken(TOKEN, "1001"), setOf("email"), emptySet()))
        login.window.decorView.withText("Facebook")!!.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity // the SDK's sign-in screen, answered here
        // The user spends a moment in the SDK's screen; meanwhile the app starts listening for its answer.
        Thread.sleep(500)
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent())
    }

    private companion object {
        const val TOKEN = "fb-token-1"
    }
}
