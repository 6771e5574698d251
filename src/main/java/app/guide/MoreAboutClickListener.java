/*
 * Handles clicks from the More screen: index 0 opens the about-application activity and any other
 * index opens the news-and-promotions fragment. Both paths use the fragment and view model held in
 * the final fields, log an analytics event, and act only when the fragment can supply an activity
 * or a fragment manager.
 */
package app.guide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.events.AnalyticsEvent;

import app.navigation2.FragmentNavigator;

import by.syvetia.railwayclient.presentation.more.MoreFragment;
import by.syvetia.railwayclient.presentation.more.about.AboutApplicationActivity;
import by.syvetia.railwayclient.presentation.more.promotions.PromotionsFragment;
import by.rw.client.R;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAboutClickListener implements View.OnClickListener {

    /**
     * Selects the action in onClick; 0 is the about screen and every other value, negative
     * included, takes the default branch.
     */
    public final int $clickActionIndex;
    public final MoreFragment fragment;
    public final GuideViewModel viewModel;

    public MoreAboutClickListener(MoreFragment fragment, GuideViewModel viewModel, int i) {
        this.$clickActionIndex = i;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (this.$clickActionIndex) {
            case 0:
                MoreFragment.Companion companion = MoreFragment.Companion;
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GuideViewModel viewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                // getActivity is null when the fragment is not attached; then no event is logged
                // and no activity starts, only a log line is written.
                Activity createdActivity = fragment.getActivity();
                if (createdActivity != null) {
                    viewModel.getAnalytics().logEvent(AnalyticsEvent.OPENED_ABOUT_APP);
                    viewModel.getRouter();
                    createdActivity.startActivity(new Intent(createdActivity, AboutApplicationActivity.class));
                } else {
                    Logger.log(fragment, "No activity created for this Fragment");
                }
                return;

            default:
                companion = MoreFragment.Companion;
                fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                viewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                // With no fragment manager the click does nothing at all, not even a log line.
                FragmentManager fragmentManager = fragment.getFragmentManager();
                if (fragmentManager != null) {
                    viewModel.getAnalytics().logEvent(AnalyticsEvent.OPENED_NEWS_AND_PROMOTIONS);
                    FragmentNavigator router = viewModel.getRouter();
                    // A new PromotionsFragment is created on each click and swapped into the main
                    // container under the tag "promotions_fragment".
                    router.replaceFragmentWithTag(
                        fragmentManager,
                        R.id.main_fragment_container,
                        new PromotionsFragment(),
                        "promotions_fragment"
                    );
                }
        }
    }
}
