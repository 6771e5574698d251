/*
 * Click handler for two profile-screen buttons, chosen by switchId: 0 opens the login screen in
 * HOME mode, and any other value records an analytics event and shows favorites in the main
 * container. Both paths go through the fragment's view model and need the fragment to be attached,
 * because requireActivity() throws otherwise.
 */
package app.profile;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import analytics.events.AnalyticsEvent;
import by.syvetia.railwayclient.presentation.profile.ProfileFragment;
import by.syvetia.railwayclient.presentation.profile.favorites.FavoritesFragment;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;
import by.syvetia.railwayclient.presentation.signup.LoginStartMode;
import by.rw.client.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileButtonListener implements View.OnClickListener {
    /**
     * 0 selects login; every other value, negatives included, selects favorites.
     */
    public final int switchId;
    public final ProfileFragment fragment;

    public ProfileButtonListener(ProfileFragment fragment, int i) {
        this.switchId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (switchId) {
            case 0: {
                ProfileFragment profileFragment = this.fragment;
                ProfileFragment.Companion companion = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ProfileViewModel profileViewModel = profileFragment.getViewModel();
                FragmentActivity activity = profileFragment.requireActivity();
                profileViewModel.getRouter();
                // Login starts as a separate activity over the host, whereas the favorites path
                // swaps a fragment inside the host.
                LoginActivity.Companion.launchWithMode(activity, LoginStartMode.HOME);
                break;
            }
            default: {
                ProfileFragment profileFragment = this.fragment;
                ProfileFragment.Companion companion = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                FragmentManager supportFragmentManager = profileFragment.requireActivity().getSupportFragmentManager();
                ProfileViewModel profileViewModel = profileFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "manager");
                // The event is recorded before navigation. Each click creates a fresh
                // FavoritesFragment, tagged so the fragment manager can find it.
                profileViewModel.trackEvent(AnalyticsEvent.OPENED_FAVORITES_FROM_PROFILE);
                profileViewModel.getRouter().replaceFragmentWithTag(supportFragmentManager, R.id.main_fragment_container, new FavoritesFragment(), "FAVORITES_FRAGMENT_TAG");
                break;
            }
        }
    }
}
