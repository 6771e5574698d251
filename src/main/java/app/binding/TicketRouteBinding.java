/*
 * Holds typed references for a ticket route card with a ConstraintLayout root: a route image, head
 * and footer containers, a nested ActionsBinding for details, and departure, arrival and duration
 * texts. Instances come from the constructor, which receives nineteen arguments by position and
 * keeps eight of them. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TicketRouteBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageRoute;

    @NonNull
    public final ConstraintLayout layoutHead;

    /**
     * Nested binding for the details section; its controls are reached through this object rather
     * than through fields of this class.
     */
    @NonNull
    public final ActionsBinding layoutDetails;

    @NonNull
    public final ConstraintLayout layoutFooter;

    @NonNull
    public final TextView textDeparture;

    @NonNull
    public final TextView textArrival;

    @NonNull
    public final TextView textDuration;

    /**
     * Many neighbouring parameters share a type, so callers must keep the order exactly. A swapped
     * TextView or ConstraintLayout still compiles but binds the wrong view.
     */
    public TicketRouteBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton buttonMore,
            @NonNull ImageView imageRoute,
            @NonNull TextView labelTicket,
            @NonNull TextView textManyTrips,
            @NonNull TextView textOrderNumber,
            @NonNull TextView textOrderType,
            @NonNull TextView textPassenger,
            @NonNull ConstraintLayout layoutHead,
            @NonNull ConstraintLayout layoutRoute,
            @NonNull ConstraintLayout layoutTicket,
            @NonNull ConstraintLayout layoutTrips,
            @NonNull ActionsBinding layoutDetails,
            @NonNull ConstraintLayout layoutFooter,
            @NonNull TextView textDeparture,
            @NonNull TextView textDepartureWeekday,
            @NonNull TextView textArrival,
            @NonNull TextView textDuration,
            @NonNull TextView textDurationTitle) {
        this.rootView = rootView;
        this.imageRoute = imageRoute;
        this.layoutHead = layoutHead;
        this.layoutDetails = layoutDetails;
        this.layoutFooter = layoutFooter;
        this.textDeparture = textDeparture;
        this.textArrival = textArrival;
        this.textDuration = textDuration;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
