/*
 * Click handler for the login screen, where the constructor's type number picks the action. Type 0
 * logs a forgot-password analytics event, checks that the view model's login router was set, and
 * then starts the email screen with ACTIVITY_TYPE 1. Any other type asks the view model to sign in
 * through SN.FB, passing the activity.
 */
package app.signup;

import android.content.Intent;
import android.view.View;

import analytics.events.AnalyticsEvent;
import by.syvetia.railwayclient.infrastructure.oauth.SN;
import by.syvetia.railwayclient.presentation.signup.EmailActivity;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int type;
    public final LoginViewModel viewModel;
    public final LoginActivity activity;

    public LoginClickListener(LoginViewModel loginViewModel, LoginActivity loginActivity, int type) {
        this.type = type;
        this.viewModel = loginViewModel;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                viewModel.getAnalyticsManager().logEvent(AnalyticsEvent.CLICKED_FORGOT_PASSWORD_BUTTON);
                // Kotlin lateinit check: throws UninitializedPropertyAccessException before
                // navigating if the router was never set.
                if (viewModel.loginRouter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loginRouter");
                    throw null;
                }
                // The email screen reads the integer extra "ACTIVITY_TYPE" by this exact key. 1 is
                // the value used for the forgot-password path.
                activity.startActivity(new Intent(activity, EmailActivity.class).putExtra("ACTIVITY_TYPE", 1));
                return;
            default:
                viewModel.signIn(SN.FB, activity);
                return;
        }
    }
}
