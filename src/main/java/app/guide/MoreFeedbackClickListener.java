/*
 * Handles clicks from the More screen: index 0 opens the feedback activity and any other index
 * shows the guide with its flag set to true, logging the FAQ event. Each path records an analytics
 * event first and runs only when the fragment supplies an activity or a fragment manager.
 */
package app.guide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.events.AnalyticsEvent;

import by.syvetia.railwayclient.presentation.more.MoreFragment;
import by.syvetia.railwayclient.presentation.more.feedback.FeedbackActivity;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class MoreFeedbackClickListener implements View.OnClickListener {

    public final int $clickActionIndex;
    public final MoreFragment fragment;
    public final GuideViewModel viewModel;

    public MoreFeedbackClickListener(MoreFragment fragment, GuideViewModel viewModel, int i) {
        this.$clickActionIndex = i;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View clickedView) {
        // Only 0 picks the feedback screen; any other value falls to the default branch.
        switch (this.$clickActionIndex) {
            case 0:
                MoreFragment.Companion companion = MoreFragment.Companion;
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GuideViewModel viewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                // When the fragment is detached getActivity returns null; the click then logs a
                // message and skips both the event and the launch.
                Activity createdActivity = fragment.getActivity();
                if (createdActivity != null) {
                    viewModel.getAnalytics().logEvent(AnalyticsEvent.OPENED_FEEDBACK);
                    viewModel.getRouter();
                    createdActivity.startActivity(new Intent(createdActivity, FeedbackActivity.class));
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
                FragmentManager fragmentManager = fragment.getFragmentManager();
                // A null fragment manager makes the click a no-op; the settings listener calls
                // showGuide with false instead, for the passenger-guide event.
                if (fragmentManager != null) {
                    viewModel.getAnalytics().logEvent(AnalyticsEvent.OPENED_FAQ);
                    viewModel.getRouter().showGuide(fragmentManager, true);
                }
        }
    }
}
