/*
 * Holds the views of a cars header that can come from three layout shapes, each with its own
 * constructor that sets kind to 0, 1 or 2. The fields are typed Object because the three
 * constructors store different view and binding types in them, so callers must cast according to
 * kind. bind walks five required child IDs in a fixed order and stops at the first missing one,
 * which it reports by resource name. When all are found it builds the kind 1 form around a
 * LinearLayout root. getRoot and getLayout cast root back by kind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import by.rw.client.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CarsHeaderBinding implements ViewBinding {
    /**
     * Holds a LinearLayout for kind 1 and a ConstraintLayout for kinds 0 and 2.
     */
    public final Object root;

    @NonNull
    public final Object arrowIcon;

    @NonNull
    public final Object passengersCount;

    @NonNull
    public final Object passengersByType;

    @NonNull
    public final Object selectPassengers;

    @NonNull
    public final Object layout;

    @NonNull
    public final Object cardView;

    /**
     * Layout variant this binding was created for; decides the root view's type.
     */
    public final int kind;
    /**
     * Kind 1 form used by bind. bind passes the root LinearLayout twice: once as root and once as
     * the fourth argument, which is stored in passengersByType.
     */
    public CarsHeaderBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CardView cardView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull LinearLayout linearLayout,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull AppCompatTextView appCompatTextView2,
            @NonNull AppCompatTextView appCompatTextView3
    ) {
        this.root = rootLayout;
        this.cardView = cardView;
        this.passengersCount = appCompatImageView;
        this.passengersByType = linearLayout;
        this.selectPassengers = appCompatTextView;
        this.layout = appCompatTextView2;
        this.arrowIcon = appCompatTextView3;
        this.kind = 1;
    }
    /**
     * Kind 0 form. Some of its slots hold nested bindings rather than views: an ItemTicketBinding
     * in layout and an ActionsBinding in arrowIcon.
     */
    public CarsHeaderBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull ItemTicketBinding itemTicketBinding,
            @NonNull ConstraintLayout constraintLayout2,
            @NonNull ActionsBinding arrowIcon,
            @NonNull TextView selectPassengers
    ) {
        this.root = constraintLayout;
        this.passengersCount = textView;
        this.passengersByType = textView2;
        this.layout = itemTicketBinding;
        this.cardView = constraintLayout2;
        this.arrowIcon = arrowIcon;
        this.selectPassengers = selectPassengers;
        this.kind = 0;
    }

    /**
     * Kind 2 form: both containers arrive as LinearLayouts and the three texts as plain TextViews.
     */
    public CarsHeaderBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CardView cardView,
            @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout arrowIcon,
            @NonNull TextView passengersCount,
            @NonNull TextView passengersByType,
            @NonNull TextView selectPassengers
    ) {
        this.root = constraintLayout;
        this.cardView = cardView;
        this.layout = linearLayout;
        this.arrowIcon = arrowIcon;
        this.passengersCount = passengersCount;
        this.passengersByType = passengersByType;
        this.selectPassengers = selectPassengers;
        this.kind = 2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Kind 1 returns the LinearLayout root directly. Kinds 0 and 2, and any other value, go
        // through getLayout, which casts root to ConstraintLayout.
        switch (this.kind) {
            case 0:
                return this.getLayout();
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return this.getLayout();
        }
        return this.getLayout();
    }

    @NonNull
    public static CarsHeaderBinding bind(@NonNull View rootView) {
        CarsHeaderBinding climate;
        // Each lookup first reassigns id, so the failure message at the end names the first ID
        // that was not found. Once one ID is missing, the later IDs are not looked up.
        int id = R.id.cv_cars_header_number_of_passengers;
        View child = ViewBindings.findChildViewById(rootView, id);
        if (child != null) {
            CardView
                    cardView = (CardView)child;
            id = R.id.iv_cars_header_arrow;
            child = ViewBindings.findChildViewById(rootView, id);
            if (child != null) {
                AppCompatImageView appCompatImageView = (AppCompatImageView)child;
                // The root is cast only after the card and arrow lookups succeed, so a missing
                // card or arrow is reported before a root of the wrong type can raise
                // ClassCastException.
                LinearLayout rootLayout = (LinearLayout)rootView;
                id = R.id.tv_cars_header_number_of_passengers;
                child = ViewBindings.findChildViewById(rootView, id);
                if (child != null) {
                    AppCompatTextView
                            appCompatTextView = (AppCompatTextView)child;
                    id = R.id.tv_cars_header_number_of_passengers_by_type;
                    child = ViewBindings.findChildViewById(rootView, id);
                    if (child != null) {
                        AppCompatTextView
                                appCompatTextView2 = (AppCompatTextView)child;
                        id = R.id.tv_cars_header_select_number_of_passengers;
                        child = ViewBindings.findChildViewById(rootView, id);
                        if (child != null) {
                            AppCompatTextView
                            appCompatTextView3 = (AppCompatTextView)child;
                            climate = new CarsHeaderBinding(
                                    rootLayout,
                                    cardView,
                                    appCompatImageView,
                                    rootLayout,
                                    appCompatTextView,
                                    appCompatTextView2,
                                    appCompatTextView3
                            );
                            return climate;
                        }
                    }
                }
            }
        }

        // Reached when any of the five lookups returns null; the last ID tried is turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getLayout() {
        // Both branches cast to ConstraintLayout. Only kinds 0 and 2 store a ConstraintLayout in
        // root, so only those kinds can call this without a ClassCastException.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

}
