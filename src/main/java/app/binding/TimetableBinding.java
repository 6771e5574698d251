/*
 * Holds a timetable page's progress block, error block and pull-to-refresh layout, found under a
 * LinearLayout root. bind looks the three up one inside the other and builds the binding only when
 * all are present, binding the two blocks through their own classes.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import by.rw.client.R;

/**
 * The views of a timetable page (fragment_timetable) that its result observer switches: the
 * loading state, the error state and the pull-to-refresh layout. A missing view throws with its id
 * name.
 */
public final class TimetableBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ProgressBinding layoutProgress;

    public final ViewTrainsListBinding layoutError;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public TimetableBinding(LinearLayout rootView, ProgressBinding layoutProgress,
            ViewTrainsListBinding layoutError, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.layoutProgress = layoutProgress;
        this.layoutError = layoutError;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TimetableBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it holds the id that was not
        // found: progress and error present but swiperefresh_timetable absent gives a message
        // naming swiperefresh_timetable.
        int id = R.id.layout_progress;
        View progress = ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
            id = R.id.layout_error;
            View error = ViewBindings.findChildViewById(rootView, id);
            if (error != null) {
                id = R.id.swiperefresh_timetable;
                SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
                if (refresh != null) {
                    // The root is cast to LinearLayout only here, after all three views were
                    // found, so a missing view is reported before a wrong root type.
                    return new TimetableBinding((LinearLayout) rootView, ProgressBinding.bind(progress),
                            ViewTrainsListBinding.bind(error), refresh);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
