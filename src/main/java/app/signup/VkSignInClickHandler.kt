/*
 * A view click handler that ignores the clicked view and starts social sign-in for SN.VK through
 * RegistrationActivity.handleSnAuthentication with its activity and view model.
 */
package app.signup

import android.view.View
import by.syvetia.railwayclient.infrastructure.oauth.SN
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class VkSignInClickHandler(private val activity: RegistrationActivity, private val viewModel: SocialSignUpViewModel) :
    Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) =
        RegistrationActivity.handleSnAuthentication(activity, viewModel, SN.VK)
}
