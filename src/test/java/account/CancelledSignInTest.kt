/*
 * Robolectric tests of LoginActivity that click a social sign-in button, check which SDK screen it
 * started for result, and then hand back a cancel result. A VK or Facebook cancel must leave no
 * error dialog, no further started screen and no logged-in user, while an OK cancel must show the
 * sign-in error dialog carrying the reason the SDK returned.
 */
package account

import android.app.Activity
import android.content.Intent
import android.view.View
import app.di.AppComponent
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.isLoggedIn
import testing.StubServerRule
import testing.awaitUntil

/** A VK or Facebook sign-in the user cancels leaves the login screen as it was: no error, no sign-in. */
@RunWith(RobolectricTestRunner::class)
class CancelledSignInTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun cancelledVkAndFacebookSignInsShowNothing() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        for ((button, sdkScreen) in listOf(R.id.btn_login_vk to "com.vk.api.sdk.ui.VKWebViewAuthActivity",
                R.id.btn_login_fb to "com.facebook.FacebookActivity")) {
            login.findViewById<View>(button)!!.performClick()
            // Takes the start-for-result that the click recorded, and its intent's class name is
            // compared with the SDK screen expected for that button.
            val request = shadowOf(login).nextStartedActivityForResult
            assertEquals(sdkScreen, request.intent.component!!.className)
            // Also clears this start from the plain started-activities queue, so the later peek
            // sees only screens started after the cancels.
            shadowOf(login).nextStartedActivity
            // The SDK's screen answers a cancel (no result handed in).
            shadowOf(login).receiveResult(request.intent, Activity.RESULT_CANCELED, Intent())
        }
        var rounds = 0
        // The condition only turns true on its 21st check, which gives pending work about 20
        // rounds before the asserts run.
        awaitUntil { ++rounds > 20 }
        assertNull(login.supportFragmentManager.findFragmentByTag("ORDER_PLACING_ERROR_TAG"))
        assertNull(shadowOf(login).peekNextStartedActivity())
        // After both cancels the settings must still report the user as logged out.
        assertFalse((Application.appComponent as AppComponent).appSettings.isLoggedIn)
    }

    @Test
    fun cancelledOkSignInShowsTheSignInErrorWithItsReason() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btn_login_ok)!!.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals("ru.ok.android.sdk.OkAuthActivity", request.intent.component!!.className)
        shadowOf(login).nextStartedActivity
        // What the OK SDK's screen answers on a cancel: result code 3 and the reason.
        shadowOf(login).receiveResult(request.intent, 3, Intent().putExtra("error", "cancelled"))
        // The OK cancel is expected to open the error dialog, so this waits until that dialog has
        // texts.
        awaitUntil { dialogTexts(login, "ORDER_PLACING_ERROR_TAG") != null }
        val error = dialogTexts(login, "ORDER_PLACING_ERROR_TAG")!!
        println("[cancel] ok: $error")
        // Index 1 of the dialog's texts must be the sign-in error string with the SDK's reason,
        // cancelled, filled in.
        assertEquals(login.getString(R.string.sn_auth_error, "cancelled"), error[1])
    }
}
