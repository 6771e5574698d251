/*
 * Handles clicks from the More screen: index 0 opens the settings activity and any other index
 * shows the guide with its flag false and logs the passenger-guide event. The fragment and view
 * model come from the constructor and stay fixed; each click reads the fragment's activity or
 * fragment manager anew.
 */
package app.guide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.events.AnalyticsEvent;

import by.syvetia.railwayclient.presentation.more.MoreFragment;
import by.syvetia.railwayclient.presentation.more.settings.SettingsActivity;

import app.logging.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class MoreSettingsClickListener implements View.OnClickListener {

    public final int $clickActionIndex;
    public final MoreFragment fragment;
    public final GuideViewModel viewModel;

    public MoreSettingsClickListener(MoreFragment fragment, GuideViewModel viewModel, int i) {
        this.$clickActionIndex = i;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View clickedView) {
        // Index 0 selects settings; every other value, negative ones too, takes the guide branch.
        switch (this.$clickActionIndex) {
            case 0:
                MoreFragment.Companion companion = MoreFragment.Companion;
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GuideViewModel viewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                // A detached fragment has no activity, so the click only writes a log line and
                // neither logs the event nor starts SettingsActivity.
                Activity createdActivity = fragment.getActivity();
                if (createdActivity != null) {
                    viewModel.getAnalytics().logEvent(AnalyticsEvent.OPENED_SETTINGS_SCREEN);
                    viewModel.getRouter();
                    createdActivity.startActivity(new Intent(createdActivity, SettingsActivity.class));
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
                // No fragment manager means nothing happens; otherwise the event is logged before
                // showGuide, so it is recorded even if that call throws.
                if (fragmentManager != null) {
                    viewModel.getAnalytics().logEvent(AnalyticsEvent.OPENED_PASSENGER_GUIDE);
                    viewModel.getRouter().showGuide(fragmentManager, false);
                }
        }
    }
}
