/*
 * Binds a trip summary under a ConstraintLayout root. It holds arrival and departure date-time
 * blocks, a train info block, a trip time layout, and station, dash and duration texts. bind
 * checks nine child IDs in a fixed order. It turns the two date-time containers into
 * ItemTicketBinding instances and the train info container into an ActionsBinding via
 * bindTrainInfo as each is found. The first missing ID stops the chain and is reported by resource
 * name. The constructor keeps the root, the three nested bindings, the two station texts and the
 * duration.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TripInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ItemTicketBinding arrivalDateTime;

    @NonNull
    public final ItemTicketBinding departureDateTime;

    @NonNull
    public final ActionsBinding trainInfo;

    @NonNull
    public final TextView arrivalStation;

    @NonNull
    public final TextView departureStation;

    @NonNull
    public final TextView tripDuration;

    /**
     * Arguments map by position: the second becomes arrivalDateTime and the third
     * departureDateTime. Of the five texts, the first, fourth and fifth become arrivalStation,
     * departureStation and tripDuration.
     */
    public TripInfoBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ItemTicketBinding itemTicketBinding2,
            @NonNull ItemTicketBinding itemTicketBinding,
            @NonNull ActionsBinding actionsBinding,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3,
            @NonNull TextView textView4,
            @NonNull TextView textView5
    ) {
        this.root = constraintLayout;
        this.arrivalDateTime = itemTicketBinding2;
        this.departureDateTime = itemTicketBinding;
        this.trainInfo = actionsBinding;
        this.arrivalStation = textView;
        this.departureStation = textView4;
        this.tripDuration = textView5;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

    @NonNull
    public static TripInfoBinding bind(@NonNull View rootView) {
        // Each step reassigns id before its lookup. When any lookup returns null, control falls to
        // the end with id holding exactly that missing ID, and the later IDs are never looked up.
        int id = R.id.layout_arrival_date_time;
        View child = ViewBindings.findChildViewById(rootView, id);
        if (child != null) {
            // Nested bindings are built as soon as their container is found, so they exist before
            // the remaining IDs are checked.
            ItemTicketBinding arrivalBinding = ItemTicketBinding.bind(child);
            id = R.id.layout_departure_date_time;
            child = ViewBindings.findChildViewById(rootView, id);
            if (child != null) {
                ItemTicketBinding departureBinding = ItemTicketBinding.bind(child);
                id = R.id.layout_train_info;
                child = ViewBindings.findChildViewById(rootView, id);
                if (child != null) {
                    // The train info block uses bindTrainInfo, a different entry point from the
                    // bind used for the two date-time blocks.
                    ActionsBinding actionsBinding = ActionsBinding.bindTrainInfo(child);
                    id = R.id.layout_trip_time;
                    child = ViewBindings.findChildViewById(rootView, id);
                    if (child != null) {
                        // Each cast follows its successful lookup directly, so a view of the wrong
                        // type throws ClassCastException at that step instead of the missing-ID
                        // exception.
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) child;
                        id = R.id.text_arrival_station;
                        child = ViewBindings.findChildViewById(rootView, id);
                        if (child != null) {
                            TextView arrivalStationView = (TextView) child;
                            // Both dash texts must be present for binding to succeed, and both are
                            // passed to the constructor.
                            id = R.id.text_dash_from_left;
                            child = ViewBindings.findChildViewById(rootView, id);
                            if (child != null) {
                                TextView dashFromLeft = (TextView) child;
                                id = R.id.text_dash_from_right;
                                child = ViewBindings.findChildViewById(rootView, id);
                                if (child != null) {
                                    TextView dashFromRight = (TextView) child;
                                    id = R.id.text_departure_station;
                                    child = ViewBindings.findChildViewById(rootView, id);
                                    if (child != null) {
                                        TextView departureStationView = (TextView) child;
                                        id = R.id.text_trip_duration;
                                        child = ViewBindings.findChildViewById(rootView, id);
                                        if (child != null) {
                                            // The root is cast to ConstraintLayout here, after all
                                            // nine lookups. The duration view is cast inline as
                                            // the last argument.
                                            TripInfoBinding
                                                    climate = new TripInfoBinding(
                                                            (ConstraintLayout) rootView,
                                                            arrivalBinding,
                                                            departureBinding,
                                                            actionsBinding,
                                                            constraintLayout2,
                                                            arrivalStationView,
                                                            dashFromLeft,
                                                            dashFromRight,
                                                            departureStationView,
                                                            (TextView) child
                                                    );
                                            return climate;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever nested check failed; getResourceName turns that ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
