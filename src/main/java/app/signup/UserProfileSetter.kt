/*
 * Callback that forwards a registration outcome to the view model's profileState with postValue,
 * so it can run off the main thread, and tracks REGISTRATION_SUCCEEDED first when the outcome is a
 * Success.
 */
package app.signup

import analytics.events.AnalyticsEvent
import app.railway.model.Outcome as StateAwareData

internal class UserProfileSetter(private val receiver: SocialSignUpViewModel) : Function1<StateAwareData<String>, Unit> {
    override fun invoke(state: StateAwareData<String>) {
        if (state is StateAwareData.Success) {
            receiver.analyticsManager.trackEvent(AnalyticsEvent.REGISTRATION_SUCCEEDED)
        }
        receiver.profileState.postValue(state)
    }
}
