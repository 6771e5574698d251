/*
 * On a tap, tracks the OPENED_RULES analytics event, then calls validationMessage.open with the
 * activity and FragmentNavigator.OrderRulesUriAccessor.
 */
package app.signup

import analytics.events.AnalyticsEvent
import android.view.View
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class RulesClickHandler (private val viewModel: SocialSignUpViewModel,
                             private val activity: RegistrationActivity)
    : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        viewModel.analyticsManager.trackEvent(AnalyticsEvent.OPENED_RULES)
        viewModel.validationMessage.open(activity, app.navigation2.FragmentNavigator.OrderRulesUriAccessor)
    }
}
