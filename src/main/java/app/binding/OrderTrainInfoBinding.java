/*
 * Gives typed access to an order details block with a ConstraintLayout root, plus five nested
 * bindings for its included sections: ticket count, price, ordering info, train actions and trip
 * date. bind looks up twenty-eight children by resource ID in a fixed order. For each included
 * section, it passes the found view to that section's own static factory and keeps the result.
 * Lookup stops at the first missing child and throws with its resource name. The constructor
 * receives views and nested bindings by position and keeps the root, the nested bindings, the
 * section containers, the route image and the text views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;

public final class OrderTrainInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageRouteType;

    /**
     * Nested binding for the ticket-count include; that section's views are reached through this
     * object rather than through fields of this class.
     */
    @NonNull
    public final TicketCountBinding layoutNumberOfTickets;

    @NonNull
    public final ConstraintLayout layoutOrderOnTrain;

    @NonNull
    public final OrderPriceBinding layoutOrderPrice;

    /**
     * Nested binding created by OrderRegistrationBinding.bind from the view found under
     * R.id.layout_ordering_info.
     */
    @NonNull
    public final OrderRegistrationBinding layoutOrderingInfo;

    @NonNull
    public final ConstraintLayout layoutPassengerInfo;

    @NonNull
    public final ConstraintLayout layoutRouteInfo;

    @NonNull
    public final ConstraintLayout layoutTariff;

    /**
     * Holds the ActionsBinding made from the view under R.id.layout_train_info, so the train-info
     * section's controls are reached through ActionsBinding.
     */
    @NonNull
    public final ActionsBinding layoutTrainInfo;

    /**
     * Nested binding created by TripDateBinding.bindTripDate from the view under
     * R.id.layout_trip_date_detailed.
     */
    @NonNull
    public final TripDateBinding layoutTripDateDetailed;

    @NonNull
    public final ConstraintLayout layoutTripsToActivate;

    @NonNull
    public final TextView textDepartureStationOnTrain;

    @NonNull
    public final TextView textDepartureTimeOnTrain;

    @NonNull
    public final TextView textPassengerDocument;

    @NonNull
    public final TextView textPassengerName;

    @NonNull
    public final TextView textPassengerPhone;

    @NonNull
    public final TextView textRouteName;

    @NonNull
    public final TextView textRouteType;

    @NonNull
    public final TextView textTariff;

    @NonNull
    public final TextView textTripsToActivate;

    /**
     * Arguments arrive in lookup order, with root referring to the same view as rootView. The
     * fields keep the nested binding objects rather than the raw included views, so callers reach
     * included children through those objects.
     */
    public OrderTrainInfoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View dividerOnTrain,
            @NonNull View dividerPassengerInfo,
            @NonNull View dividerTariff,
            @NonNull View dividerTripsToActivate,
            @NonNull ImageView imageRouteType,
            @NonNull TextView labelDepartureOnTrain,
            @NonNull TextView labelPassengerInfo,
            @NonNull TextView labelTicketType,
            @NonNull TextView labelTripsToActivate,
            @NonNull TicketCountBinding layoutNumberOfTickets,
            @NonNull ConstraintLayout layoutOrderOnTrain,
            @NonNull OrderPriceBinding layoutOrderPrice,
            @NonNull OrderRegistrationBinding layoutOrderingInfo,
            @NonNull ConstraintLayout layoutPassengerInfo,
            @NonNull ConstraintLayout layoutRouteInfo,
            @NonNull ConstraintLayout layoutTariff,
            @NonNull ActionsBinding layoutTrainInfo,
            @NonNull TripDateBinding layoutTripDateDetailed,
            @NonNull ConstraintLayout layoutTripsToActivate,
            @NonNull ConstraintLayout root,
            @NonNull TextView textDepartureStationOnTrain,
            @NonNull TextView textDepartureTimeOnTrain,
            @NonNull TextView textPassengerDocument,
            @NonNull TextView textPassengerName,
            @NonNull TextView textPassengerPhone,
            @NonNull TextView textRouteName,
            @NonNull TextView textRouteType,
            @NonNull TextView textTariff,
            @NonNull TextView textTripsToActivate) {
        this.rootView = rootView;
        this.imageRouteType = imageRouteType;
        this.layoutNumberOfTickets = layoutNumberOfTickets;
        this.layoutOrderOnTrain = layoutOrderOnTrain;
        this.layoutOrderPrice = layoutOrderPrice;
        this.layoutOrderingInfo = layoutOrderingInfo;
        this.layoutPassengerInfo = layoutPassengerInfo;
        this.layoutRouteInfo = layoutRouteInfo;
        this.layoutTariff = layoutTariff;
        this.layoutTrainInfo = layoutTrainInfo;
        this.layoutTripDateDetailed = layoutTripDateDetailed;
        this.layoutTripsToActivate = layoutTripsToActivate;
        this.textDepartureStationOnTrain = textDepartureStationOnTrain;
        this.textDepartureTimeOnTrain = textDepartureTimeOnTrain;
        this.textPassengerDocument = textPassengerDocument;
        this.textPassengerName = textPassengerName;
        this.textPassengerPhone = textPassengerPhone;
        this.textRouteName = textRouteName;
        this.textRouteType = textRouteType;
        this.textTariff = textTariff;
        this.textTripsToActivate = textTripsToActivate;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the block root, the same object that bind received and cast.
        return rootView;
    }

    /**
     * Expects rootView to be the block itself. Children are searched beneath it, so the root's own
     * ID plays no part in the lookups.
     */
    @NonNull
    public static OrderTrainInfoBinding bind(@NonNull View rootView) {
        // Tracks the ID being resolved so that, after a break, the code below the block can name
        // the missing view.
        int id;
        // Every lookup breaks to the end of this block on null, and the first missing view in this
        // order is the one reported. For example, if all four dividers exist but image_route_type
        // does not, the fifth break fires and the message names image_route_type.
        missingId: {
            id = R.id.divider_on_train;
            // Dividers are only checked for presence, as plain View without a cast.
            View dividerOnTrain = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerOnTrain == null) {
                break missingId;
            }

            id = R.id.divider_passenger_info;
            View dividerPassengerInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerPassengerInfo == null) {
                break missingId;
            }

            id = R.id.divider_tariff;
            View dividerTariff = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerTariff == null) {
                break missingId;
            }

            id = R.id.divider_trips_to_activate;
            View dividerTripsToActivate = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerTripsToActivate == null) {
                break missingId;
            }

            id = R.id.image_route_type;
            ImageView imageRouteType = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageRouteType == null) {
                break missingId;
            }

            id = R.id.label_departure_on_train;
            TextView labelDepartureOnTrain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelDepartureOnTrain == null) {
                break missingId;
            }

            id = R.id.label_passenger_info;
            TextView labelPassengerInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelPassengerInfo == null) {
                break missingId;
            }

            id = R.id.label_ticket_type;
            TextView labelTicketType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelTicketType == null) {
                break missingId;
            }

            id = R.id.label_trips_to_activate;
            TextView labelTripsToActivate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelTripsToActivate == null) {
                break missingId;
            }

            id = R.id.layout_number_of_tickets;
            // The included section is first found as a plain View, so the missing-view check here
            // covers the include's ID before the nested binding resolves its own children.
            View layoutNumberOfTickets = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutNumberOfTickets == null) {
                break missingId;
            }
            // bindTicketCount receives only the included root; any rule about that section's
            // children is applied inside that factory, not by the checks in this method.
            TicketCountBinding binding_layoutNumberOfTickets = TicketCountBinding.bindTicketCount(layoutNumberOfTickets);

            id = R.id.layout_order_on_train;
            ConstraintLayout layoutOrderOnTrain = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderOnTrain == null) {
                break missingId;
            }

            id = R.id.layout_order_price;
            View layoutOrderPrice = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderPrice == null) {
                break missingId;
            }
            // The nested factory runs in the middle of the sequence, so any exception it raises
            // propagates from this point, before the later lookups of this method run.
            OrderPriceBinding binding_layoutOrderPrice = OrderPriceBinding.bind(layoutOrderPrice);

            id = R.id.layout_ordering_info;
            View layoutOrderingInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutOrderingInfo == null) {
                break missingId;
            }
            OrderRegistrationBinding binding_layoutOrderingInfo = OrderRegistrationBinding.bind(layoutOrderingInfo);

            id = R.id.layout_passenger_info;
            ConstraintLayout layoutPassengerInfo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutPassengerInfo == null) {
                break missingId;
            }

            id = R.id.layout_route_info;
            ConstraintLayout layoutRouteInfo = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutRouteInfo == null) {
                break missingId;
            }

            id = R.id.layout_tariff;
            ConstraintLayout layoutTariff = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutTariff == null) {
                break missingId;
            }

            id = R.id.layout_train_info;
            View layoutTrainInfo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutTrainInfo == null) {
                break missingId;
            }
            // The train-info include is bound through ActionsBinding.bindAction rather than a
            // factory named after this section. The returned object is what the layoutTrainInfo
            // field keeps.
            ActionsBinding binding_layoutTrainInfo = ActionsBinding.bindAction(layoutTrainInfo);

            id = R.id.layout_trip_date_detailed;
            View layoutTripDateDetailed = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutTripDateDetailed == null) {
                break missingId;
            }
            TripDateBinding binding_layoutTripDateDetailed = TripDateBinding.bindTripDate(layoutTripDateDetailed);

            id = R.id.layout_trips_to_activate;
            ConstraintLayout layoutTripsToActivate = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (layoutTripsToActivate == null) {
                break missingId;
            }

            // Casting here means a root that is not a ConstraintLayout fails with
            // ClassCastException after the earlier lookups succeed and before the text views are
            // searched. The same object is cast again in the return statement.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // The remaining text views are all required and cast to TextView. A view with one of
            // these IDs but of another type fails the cast instead of producing the missing-view
            // message.
            id = R.id.text_departure_station_on_train;
            TextView textDepartureStationOnTrain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textDepartureStationOnTrain == null) {
                break missingId;
            }

            id = R.id.text_departure_time_on_train;
            TextView textDepartureTimeOnTrain = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textDepartureTimeOnTrain == null) {
                break missingId;
            }

            id = R.id.text_passenger_document;
            TextView textPassengerDocument = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textPassengerDocument == null) {
                break missingId;
            }

            id = R.id.text_passenger_name;
            TextView textPassengerName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textPassengerName == null) {
                break missingId;
            }

            id = R.id.text_passenger_phone;
            TextView textPassengerPhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textPassengerPhone == null) {
                break missingId;
            }

            id = R.id.text_route_name;
            TextView textRouteName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textRouteName == null) {
                break missingId;
            }

            id = R.id.text_route_type;
            TextView textRouteType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textRouteType == null) {
                break missingId;
            }

            id = R.id.text_tariff;
            TextView textTariff = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTariff == null) {
                break missingId;
            }

            id = R.id.text_trips_to_activate;
            TextView textTripsToActivate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textTripsToActivate == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups succeed. The argument order must match
            // the constructor exactly: many adjacent parameters share a type, so a swap would
            // still compile but bind the wrong view.
            return new OrderTrainInfoBinding(
                    (ConstraintLayout) rootView,
                    dividerOnTrain,
                    dividerPassengerInfo,
                    dividerTariff,
                    dividerTripsToActivate,
                    imageRouteType,
                    labelDepartureOnTrain,
                    labelPassengerInfo,
                    labelTicketType,
                    labelTripsToActivate,
                    binding_layoutNumberOfTickets,
                    layoutOrderOnTrain,
                    binding_layoutOrderPrice,
                    binding_layoutOrderingInfo,
                    layoutPassengerInfo,
                    layoutRouteInfo,
                    layoutTariff,
                    binding_layoutTrainInfo,
                    binding_layoutTripDateDetailed,
                    layoutTripsToActivate,
                    root,
                    textDepartureStationOnTrain,
                    textDepartureTimeOnTrain,
                    textPassengerDocument,
                    textPassengerName,
                    textPassengerPhone,
                    textRouteName,
                    textRouteType,
                    textTariff,
                    textTripsToActivate);
        }
        // Builds the message from the full resource name of the ID left by the break; the thrown
        // type is NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
