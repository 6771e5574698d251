/*
 * Holds the views of a ticket item and, through a second constructor, those of a trips route
 * header, sharing one set of Object fields. bind handles the ticket form: it checks eight required
 * child IDs in order and builds the nested TicketPriceBinding and TimetableItemBinding as their
 * containers are found. It then casts the root to FrameLayout and creates a kind 1 instance. The
 * route header constructor sets kind 0 and also fills the typed route fields. getRoot casts root
 * to ConstraintLayout for kind 0 and to FrameLayout otherwise, so kind must match the stored root.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TicketBinding implements ViewBinding {
    /**
     * Holds a FrameLayout for the kind 1 instances from bind and a ConstraintLayout for the kind 0
     * route header.
     */
    public final Object root;

    /**
     * IDs: car_info_container
     */
    @NonNull
    public final Object carInfoContainer;

    /**
     * IDs: iv_ticket_is_electronic_registration_available
     */
    @NonNull
    public final Object electronicRegistrationIcon;

    /**
     * IDs: list_item_timetable_base
     */
    @NonNull
    public final Object timetableItem;

    /**
     * IDs: ll_ticket_places_container
     */
    @NonNull
    public final Object placesContainer;

    /**
     * IDs: tv_ticket_car_number_and_type
     */
    @NonNull
    public final Object carNumberAndType;

    /**
     * IDs: tv_ticket_places
     */
    @NonNull
    public final Object places;

    /**
     * IDs: seats_info_container
     */
    @NonNull
    public final Object seatsInfoContainer;

    /**
     * IDs: layout_ticket_cost
     */
    @NonNull
    public final Object ticketPrice;

    /**
     * Layout variant this binding was created for; decides the root view's type.
     */
    public final int kind;
    /**
     * General form in which kind comes from the caller. As bind shows, ticketPrice and
     * timetableItem receive nested bindings rather than views.
     */
    public TicketBinding(
            @NonNull ViewGroup rootGroup,
            @NonNull View carInfoContainer,
            @NonNull ImageView electronicRegistrationIcon,
            @NonNull Object ticketPrice,
            @NonNull Object timetableItem,
            @NonNull View ticketPlacesContainer,
            @NonNull View seatsInfoContainer,
            @NonNull TextView carNumberAndType,
            @NonNull TextView ticketPlaces,
            int kind
    ) {
        this.kind = kind;
        this.root = rootGroup;
        this.carInfoContainer = carInfoContainer;
        this.electronicRegistrationIcon = electronicRegistrationIcon;
        this.ticketPrice = ticketPrice;
        this.timetableItem = timetableItem;
        this.placesContainer = ticketPlacesContainer;
        this.seatsInfoContainer = seatsInfoContainer;
        this.carNumberAndType = carNumberAndType;
        this.places = ticketPlaces;
    }

    /** Trips route header (layout_route_info_trips): the route name text. Null for the other layouts. */
    public TextView routeName;

    /** Trips route header: the train type icon. */
    public ImageView trainTypeIcon;

    /** Trips route header: the train type text. */
    public TextView trainTypeText;

    /** Trips route header: the activation hint button. */
    public ImageButton hintButton;

    /**
     * Kind 0 variant for the trips route header of the basket (ConstraintLayout root). The views
     * also fill the Object slots in argument order; read them through the named fields.
     */
    public TicketBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton hintButton,
            @NonNull ImageView trainTypeIcon,
            @NonNull TextView labelRouteName,
            @NonNull TextView labelTicketType,
            @NonNull TextView labelTrainType,
            @NonNull TextView textRouteNameDate,
            @NonNull TextView textTicketType,
            @NonNull TextView textTrainType
    ) {
        // Positional filling means, for example, that hintButton lands in carInfoContainer and
        // labelRouteName in ticketPrice. The Object field names therefore do not describe the
        // header views they hold.
        this.kind = 0;
        this.root = rootLayout;
        this.carInfoContainer = hintButton;
        this.electronicRegistrationIcon = trainTypeIcon;
        this.ticketPrice = labelRouteName;
        this.timetableItem = labelTicketType;
        this.placesContainer = labelTrainType;
        this.seatsInfoContainer = textRouteNameDate;
        this.carNumberAndType = textTicketType;
        this.places = textTrainType;
        // routeName receives the label argument labelRouteName, and trainTypeText receives
        // textTrainType. The other text arguments reach only the Object slots.
        this.routeName = labelRouteName;
        this.trainTypeIcon = trainTypeIcon;
        this.trainTypeText = textTrainType;
        this.hintButton = hintButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Kind 0 comes only from the route header constructor. Kind 1 from bind, and any other
        // value, take the FrameLayout cast.
        switch (this.kind) {

            case 0:
                return (ConstraintLayout) this.root;
        }
        return (FrameLayout) this.root;
    }

    @NonNull
    public static TicketBinding bind(@NonNull View rootView) {


            TicketBinding climate;
            String missingId;


            // id is reassigned before each lookup so the message at the end names the first
            // missing ID. The order is: car info container, registration icon, cost layout,
            // timetable item, places container, seats container, car text, places text.
            int id = R.id.car_info_container;
            LinearLayout
                    carInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

            if (carInfoContainer != null) {
                id = R.id.iv_ticket_is_electronic_registration_available;
                View child =  ViewBindings.findChildViewById(rootView, id);
                if (child != null) {
                    AppCompatImageView registrationIcon = (AppCompatImageView)child;
                    id = R.id.layout_ticket_cost;
                    child =  ViewBindings.findChildViewById(rootView, id);
                    // The price binding is built from the cost container as soon as that container
                    // is found, before any of the later IDs are checked.
                    if (child != null) {
                        TicketPriceBinding
                        ticketPriceBinding = TicketPriceBinding.bind(child);
                        id = R.id.list_item_timetable_base;
                        child = ViewBindings.findChildViewById(rootView, id);
                        if (child != null) {
                            // The timetable binding goes through bindTimetableItem and receives
                            // the timetable container view, not the ticket root.
                            TimetableItemBinding
                            timetableItemBinding = TimetableItemBinding.bindTimetableItem(child);
                            id = R.id.ll_ticket_places_container;
                            LinearLayout
                                    ticketPlacesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (ticketPlacesContainer != null) {
                                id = R.id.seats_info_container;
                                LinearLayout
                                        seatsInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (seatsInfoContainer != null) {
                                    id = R.id.tv_ticket_car_number_and_type;
                                    child = ViewBindings.findChildViewById(rootView, id);
                                    if (child != null) {
                                        AppCompatTextView
                                                carNumberAndType = (AppCompatTextView)child;
                                        id = R.id.tv_ticket_places;
                                        child = ViewBindings.findChildViewById(rootView, id);
                                        if (child != null) {
                                            // The root is cast to FrameLayout only after all eight
                                            // lookups succeed, so a missing ID is reported before
                                            // any root type mismatch.
                                            FrameLayout rootLayout = (FrameLayout)rootView;
                                            AppCompatTextView
                                            places = (AppCompatTextView)child;
                                            // Passing 1 ties this instance to the FrameLayout
                                            // branch of getRoot, matching the root cast just
                                            // above.
                                            climate = new TicketBinding(
                                                    rootLayout,
                                                    carInfoContainer,
                                                    registrationIcon,
                                                    ticketPriceBinding,
                                                    timetableItemBinding,
                                                    ticketPlacesContainer,
                                                    seatsInfoContainer,
                                                    carNumberAndType,
                                                    places,
                                                    1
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

        // Reached when any lookup returns null. Because later lookups never run after a failure,
        // the named ID is always the first one missing in the order above.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
