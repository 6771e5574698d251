/*
 * Click handler for two profile menu items, selected by switchId: 0 opens the orders list and any
 * other value opens messaging, both inside the host activity's main fragment container. Each path
 * first logs its analytics event through the fragment's view model, then navigates with the view
 * model's router.
 */
package app.profile;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.events.AnalyticsEvent;
import by.syvetia.railwayclient.presentation.messages.MessagingFragment;
import by.syvetia.railwayclient.presentation.orderstab.OrdersFragment;
import by.syvetia.railwayclient.presentation.profile.ProfileFragment;
import by.syvetia.railwayclient.presentation.tabs.TabsActivity;
import by.rw.client.R;
import app.navigation2.FragmentNavigator;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMenuListener implements View.OnClickListener {
    /**
     * 0 selects orders; every other value, negatives included, selects messaging.
     */
    public final int switchId;
    public final ProfileFragment fragment;

    public ProfileMenuListener(ProfileFragment fragment, int i) {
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
                FragmentManager supportFragmentManager = profileFragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
                profileViewModel.trackEvent(AnalyticsEvent.OPENED_ORDERS_FROM_PROFILE);
                // Replaces the container's content with a new OrdersFragment, then marks the
                // orders item in the activity's bottom navigation so the tab bar matches. That
                // second step casts the host to TabsActivity and throws ClassCastException under
                // any other activity.
                profileViewModel.getRouter().replaceFragmentWithTag(supportFragmentManager, R.id.main_fragment_container, new OrdersFragment(), "orders_fragment");
                ((TabsActivity) profileFragment.requireActivity()).getBinding().navigation.setSelectedItemId(R.id.navigation_orders);
                break;
            }
            default: {
                ProfileFragment profileFragment = this.fragment;
                ProfileFragment.Companion companion = ProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                FragmentManager supportFragmentManager = profileFragment.requireActivity().getSupportFragmentManager();
                ProfileViewModel profileViewModel = profileFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "manager");
                profileViewModel.trackEvent(AnalyticsEvent.OPENED_MESSAGE_FROM_PROFILE);
                FragmentNavigator fragmentNavigator = profileViewModel.getRouter();
                Objects.requireNonNull(MessagingFragment.Companion);
                // Messaging is added with addFragment rather than replaceFragmentWithTag, under
                // the tag MessagingFragment, and the bottom navigation selection is left
                // unchanged.
                fragmentNavigator.addFragment(supportFragmentManager, R.id.main_fragment_container, new MessagingFragment(), "MessagingFragment");
                break;
            }
        }
    }
}
