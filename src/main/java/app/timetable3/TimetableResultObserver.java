/*
 * Updates the timetable page from each Outcome it observes. On Success it loads the result into
 * the adapter and hides the progress and error layouts. On Error it shows the error message and
 * decides whether the transfer-routes block is visible. On Pending it shows the loading layout.
 * Whatever arrives, it finally stops the swipe-to-refresh spinner. The adapter, fragment, binding
 * and view model are fixed at construction and shared across all emissions.
 */
package app.timetable3;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.binding.ViewTrainsListBinding;
import app.binding.ProgressBinding;
import app.binding.TimetableBinding;

import app.timetable4.TimetableResult;

import app.railway.model.Outcome;

import views.ViewUtils;

import by.syvetia.railwayclient.presentation.timetable.TimetableFragment;
import by.rw.client.R;

import kotlin.jvm.internal.Intrinsics;

public final class TimetableResultObserver implements Observer {
    public final TimetableAdapter timetableAdapter;
    public final TimetableFragment fragment;
    public final TimetableBinding binding;
    /**
     * Read only in the Error branch, to check whether the trip is one-way.
     */
    public final TimetableViewModel2 viewModel;

    public TimetableResultObserver(TimetableAdapter timetableAdapter, TimetableFragment timetableFragment, TimetableBinding timetableBinding, TimetableViewModel2 timetableViewModel2) {
        this.timetableAdapter = timetableAdapter;
        this.fragment = timetableFragment;
        this.binding = timetableBinding;
        this.viewModel = timetableViewModel2;
    }

    /** The same, for the page's generated binding: the views it switches are looked up under its root. */
    public TimetableResultObserver(TimetableAdapter timetableAdapter, TimetableFragment timetableFragment,
            by.rw.client.databinding.FragmentTimetableBinding pageBinding, TimetableViewModel2 timetableViewModel2) {
        // The views are bound once here, so every later onChanged call works on the views found at
        // construction.
        this(timetableAdapter, timetableFragment, TimetableBinding.bind(pageBinding.getRoot()), timetableViewModel2);
    }

    @Override
    public final void onChanged(Object obj) {
        TimetableAdapter timetableAdapter = this.timetableAdapter;
        TimetableFragment timetableFragment = this.fragment;
        TimetableBinding timetableBinding = this.binding;
        TimetableViewModel2 timetableViewModel2 = this.viewModel;
        Outcome outcome = (Outcome) obj;
        TimetableFragment.Companion companion = TimetableFragment.Companion;
        Intrinsics.checkNotNullParameter(timetableAdapter, "$timetableAdapter");
        Intrinsics.checkNotNullParameter(timetableFragment, "this$0");
        Intrinsics.checkNotNullParameter(timetableBinding, "$this_with");
        Intrinsics.checkNotNullParameter(timetableViewModel2, "$timetableViewModel");
        // A null value matches none of the branches below and only stops the refresh spinner.
        if (outcome instanceof Outcome.Success) {
            // The success payload must be a TimetableResult; any other type fails with a
            // ClassCastException before the adapter is touched.
            TimetableResult timetableResult = (TimetableResult) ((Outcome.Success) outcome).getData();
            Intrinsics.checkNotNullParameter(timetableResult, "timetableResult");
            timetableAdapter.setDepartedTrainsHidden(timetableResult.getAreDepartedTrainsVisible());
            timetableAdapter.setShowDepartedTrains(timetableResult.getHasDepartedItems());
            // Only the visible items are handed to the adapter, after the two departed-train flags
            // are set, so the adapter already has both flags when the list is refreshed.
            timetableAdapter.setItems(timetableResult.getVisibleItems());
            // refresh the whole list after the new data is set
            timetableAdapter.notifyDataSetChanged();
            ProgressBinding progressBinding = timetableBinding.layoutProgress;
            Intrinsics.checkNotNullExpressionValue(progressBinding, "layoutProgress");
            ViewTrainsListBinding errorLayoutBinding = timetableBinding.layoutError;
            Intrinsics.checkNotNullExpressionValue(errorLayoutBinding, "layoutError");
            // With data present, both the progress and error layouts are hidden, leaving the list
            // on screen.
            timetableFragment.hideAll(progressBinding, errorLayoutBinding);
        } else if (outcome instanceof Outcome.Error) {
            int code = ((Outcome.Error) outcome).getMessageRes();
            ProgressBinding progressBinding2 = timetableBinding.layoutProgress;
            Intrinsics.checkNotNullExpressionValue(progressBinding2, "binding.layoutProgress");
            ViewTrainsListBinding errorLayoutBinding2 = timetableBinding.layoutError;
            Intrinsics.checkNotNullExpressionValue(errorLayoutBinding2, "binding.layoutError");
            timetableFragment.showError(code, true, progressBinding2, errorLayoutBinding2);
            LinearLayout linearLayout = (LinearLayout) timetableBinding.layoutError.llRoutesWithTransferError;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutError.llRoutesWithTransferError");
            // For example, the error no_direct_routes_error on a one-way trip shows the
            // transfer-routes block, while any other code or a round trip hides it. Because this
            // runs on every Error, a block shown by an earlier error is hidden again.
            ViewUtils.setVisible(linearLayout, code == R.string.no_direct_routes_error && timetableViewModel2.isOneWayTrip());
        } else if (outcome instanceof Outcome.Pending) {
            ProgressBinding progressBinding3 = timetableBinding.layoutProgress;
            Intrinsics.checkNotNullExpressionValue(progressBinding3, "layoutProgress");
            ViewTrainsListBinding errorLayoutBinding3 = timetableBinding.layoutError;
            Intrinsics.checkNotNullExpressionValue(errorLayoutBinding3, "layoutError");
            // The list is not cleared while loading, so the adapter keeps the previous items
            // behind the progress layout.
            timetableFragment.showProgress(R.string.timetable_loading_message, progressBinding3, errorLayoutBinding3);
        }
        // This runs for every outcome, Pending included, so the pull-to-refresh spinner stops even
        // while the loading layout is shown.
        timetableBinding.swipeRefreshLayout.setRefreshing(false);
    }
}
