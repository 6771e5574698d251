/*
 * A click handler that ignores the tapped view and calls LoginActivity.launchWithMode with the
 * registration activity it was built with.
 */
package app.signup

import android.view.View
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class OpenLoginClickHandler(private val activity: RegistrationActivity)
    : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        LoginActivity.launchWithMode(activity)
    }

}
